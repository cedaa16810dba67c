/*
 * Wraps one notice item carrying an id, a title and a list of child items.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class HomeNoticeInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * The notices list holds items of this same type, allowing nesting at any depth.
     */
    public static class ItemBean {
        private int id;
        private String title;
        private List<ItemBean> notices;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<ItemBean> getNotices() {
            return notices;
        }
    }
}
