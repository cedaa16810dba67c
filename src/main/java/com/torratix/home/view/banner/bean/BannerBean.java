/*
 * Bean for the home banner list. Each item has an image and a jumpType, plus the fields for each
 * kind of target: url, scheme, and the WeChat id, page and type.
 */
package com.torratix.home.view.banner.bean;

import java.util.List;

/**
 * 首页轮播数据（cloud/getBanners）
 */
public class BannerBean {

    /**
     * Null when the response has no items; callers must check before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Only getters are declared, so the values come in from outside the class and are read-only to
     * callers.
     */
    public static class ItemsBean {
        private String image;
        /** 1 网页链接, 2 app链接, 3 公众号小程序 */
        private int jumpType;
        private String url;
        private String scheme;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        /**
         * An int field defaults to 0 when it is absent.
         */
        private int miniprogramType;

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
