/*
 * Parsed function list of the "Mine" page, one Item per row shown by ItemListAdapter. Without
 * setters, values come only from deserialisation; absent keys give null strings and 0 ints.
 */
package com.torratix.mine.bean;

import java.util.List;

/**
 * “我的”功能列表
 */
public class ListInfoBean {

    private int result;
    /**
     * Null when the answer carries no list.
     */
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public static class Item {
        private String title;
        private String icon;
        /**
         * An int, not a boolean; 0 when the key is absent.
         */
        private int needLogin;
        /** 1 网页，3 小程序，4 分享，5 反馈，6 应用市场评分，7 关于 */
        private int jumpType;
        /**
         * May be null; nothing here matches it to jumpType.
         */
        private String url;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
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
