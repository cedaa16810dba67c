package com.torratix.dynamic.bean;

/**
 * One bottom tab: its title and an optional url (the middle tab's custom title).
 */
public class BottomNavigationItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
