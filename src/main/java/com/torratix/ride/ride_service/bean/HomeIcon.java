/*
 * Response body for the home floating icon: a single item with the picture, how a tap opens it,
 * and whether login is needed first.
 */
package com.torratix.ride.ride_service.bean;

/**
 * 首页悬浮图标
 */
public class HomeIcon {

    /**
     * Never assigned in this class, so it stays null unless deserialization fills it; callers
     * should check before reading.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String icon;
        /** 1 网页链接, 2 云购, 3 公众号小程序, 4 app链接 */
        private int type;
        private String url;
        private boolean needLogin;
        /**
         * Used alongside url for the type values that open a link or an app.
         */
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * Read together with wechatOriginalId for the official-account or mini-program type.
         */
        private int miniprogramType;

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isNeedLogin() {
            return needLogin;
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
    }
}
