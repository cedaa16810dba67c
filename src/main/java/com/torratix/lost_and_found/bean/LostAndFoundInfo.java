package com.torratix.lost_and_found.bean;

import java.util.List;

/**
 * One page of lost-and-found notices: total and items come from the server; the presenter adds
 * the rows built from items and whether the page was a load-more.
 */
public class LostAndFoundInfo {
    private int total;
    private List<LostAndFoundMultiBean.ItemBean> items;
    private transient boolean loadMore;
    private transient List<LostAndFoundMultiBean> lists;

    public int getTotal() {
        return total;
    }

    public List<LostAndFoundMultiBean.ItemBean> getItems() {
        return items;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public List<LostAndFoundMultiBean> getLists() {
        return lists;
    }

    public void setLists(List<LostAndFoundMultiBean> lists) {
        this.lists = lists;
    }
}
