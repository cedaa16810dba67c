/*
 * Mirrors the top-level keys of the home page JSON, which a reflective parser such as Gson in
 * ConfigLoader fills by field name, so field names must match the JSON keys. Any key absent from
 * the JSON leaves its field null.
 */
package com.torratix.dynamic.bean;

import java.util.List;

/**
 * The home page configuration read from assets/configHome.json.
 */
public class HomeConfig {
    private BottomNavigationBean bottomNavigation;
    private NavigationBarBean navigationBar;
    private List<ContentBean> content;
    private String background;

    public BottomNavigationBean getBottomNavigation() {
        return bottomNavigation;
    }

    public NavigationBarBean getNavigationBar() {
        return navigationBar;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getBackground() {
        return background;
    }
}
