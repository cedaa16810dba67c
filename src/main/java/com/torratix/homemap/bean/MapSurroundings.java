/*
 * Holds the server answer for the periphery grid. It is a list of ItemBean entries, and each entry
 * describes one cell by its type, labels, image and the link fields that jumpType chooses among.
 * MapPresenter wraps each entry in a MapPeripheryMultipleItem.
 */
package com.torratix.homemap.bean;

import java.util.List;

/**
 * Server answer for the periphery grid of the map page.
 */
public class MapSurroundings {
    private List<ItemBean> items;

    /**
     * Can be null; MapPresenter.loadData checks for that and then sends an empty grid.
     */
    public List<ItemBean> getItems() {
        return items;
    }

    public static class ItemBean {
        /**
         * 0 category search, 1 link (see jumpType), anything else "more".
         */
        private int type;
        private String categoryName;
        private String title;
        private String image;
        /**
         * 0 web page, 1 WeChat mini program, 2 scheme.
         */
        private int jumpType;
        private String url;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;
        private String scheme;

        public int getType() {
            return type;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTitle() {
            return title;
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

        public String getWechatOriginalId() {
            return wechatOriginalId;
        }

        public String getWechatHomePageUrl() {
            return wechatHomePageUrl;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
