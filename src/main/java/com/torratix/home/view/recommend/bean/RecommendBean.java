/*
 * Holds the recommendation answer: a list of items, each with a title, an image address and a url
 * that RecommendView shows and opens.
 */
package com.torratix.home.view.recommend.bean;

import java.util.List;

/**
 * 运营推荐（operateRec/getOperateRecList）
 */
public class RecommendBean {

    /**
     * May be null when the answer has no items; RecommendView treats that as empty.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
