/*
 * Bean for the home icon grid. Each item carries a name and an icon, a jumpType, and the target
 * field that DiamondKongView reads for that type.
 */
package com.torratix.home.view.diamondkong.bean;

import java.util.List;

/**
 * 首页金刚位图标（cloud/getHomeIcons）
 */
public class DiamondKongBean {

    /**
     * Null when absent; DiamondKongView treats null like an empty list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String icon;
        /** 1 网页链接, 2 app链接, 3 公众号小程序 */
        private int jumpType;
        /**
         * Used only for jumpType 1.
         */
        private String url;
        /**
         * Used only for jumpType 2.
         */
        private String scheme;
        /**
         * This field, wechatHomePageUrl and miniprogramType are used only for jumpType 3.
         */
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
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
