package com.torratix.dynamic.bean;

import java.util.List;

/**
 * The bottom navigation (configHome.json "bottomNavigation"): style type and the tabs.
 */
public class BottomNavigationBean {
    private int type;
    private List<BottomNavigationItem> item;

    public int getType() {
        return type;
    }

    public List<BottomNavigationItem> getItem() {
        return item;
    }
}
