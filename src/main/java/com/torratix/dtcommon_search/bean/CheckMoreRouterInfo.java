package com.torratix.dtcommon_search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the search page hands to the "see all results" page: all result rows of one category.
 */
public class CheckMoreRouterInfo implements Serializable {
    private List<SearchMultiBean> items;

    public List<SearchMultiBean> getItems() {
        return items;
    }

    public void setItems(List<SearchMultiBean> items) {
        this.items = items;
    }
}
