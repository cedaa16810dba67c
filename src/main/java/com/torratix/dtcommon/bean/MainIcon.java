/*
 * Read-only holder of a list of icon items, each giving an int position, two icon strings and a
 * navigation name; nothing in the class fills or checks these values, so the list and its strings
 * may be null.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class MainIcon {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int iconLocation;
        private String defaultIcon;
        private String selectionIcon;
        private String navigationName;

        public int getIconLocation() {
            return iconLocation;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public String getSelectionIcon() {
            return selectionIcon;
        }

        public String getNavigationName() {
            return navigationName;
        }
    }
}
