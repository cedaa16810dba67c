/*
 * Read-only holder of an int jumpType next to several possible targets: a path with an Android
 * string, a url, a scheme, two WeChat strings and an int miniprogramType.
 */
package com.torratix.dtcommon.bean;

public class ScanResultBean {
    private int jumpType;
    private PathBean path;
    /**
     * param is typed Object, so its shape is known only after a type check or cast, and it may be
     * null.
     */
    private Object param;
    private String url;
    private String scheme;
    private String wechatOriginalId;
    private String wechatHomePageUrl;
    private int miniprogramType;

    public int getJumpType() {
        return jumpType;
    }

    public PathBean getPath() {
        return path;
    }

    public Object getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    public String getScheme() {
        return scheme;
    }

    public String getWechatOriginalId() {
        return wechatOriginalId;
    }

    public String getWechatHomePageUrl() {
        return wechatHomePageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public static class PathBean {
        private String android;

        public String getAndroid() {
            return android;
        }
    }
}
