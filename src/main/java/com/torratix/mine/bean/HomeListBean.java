/*
 * Parsed answer of the entry grid on the "Mine" page. It has no setters, so values arrive only by
 * deserialisation writing the fields directly; keys missing from the answer leave strings null and
 * ints 0.
 */
package com.torratix.mine.bean;

import java.util.List;

/**
 * “我的”金刚区入口
 */
public class HomeListBean {

    private int result;
    /**
     * Null when the answer has no item list, so callers must check before iterating.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String title;
        private String label;
        private String subtitle;
        private String image;
        /** 1 网页，2 scheme，3 微信小程序，8 原生页面 */
        private int jumpType;
        /**
         * Each of these strings may be null when its key is absent; no field is checked here.
         */
        private String url;
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * A missing key leaves 0, as for jumpType, where 0 is none of the listed kinds.
         */
        private int miniprogramType;

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImage() {
            return image;
        }

        public int getJumpType() {
            return jumpType;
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
    }
}
