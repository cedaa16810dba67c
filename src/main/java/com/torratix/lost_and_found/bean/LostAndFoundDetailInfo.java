package com.torratix.lost_and_found.bean;

/**
 * One lost-and-found notice, as the detail call answers it.
 */
public class LostAndFoundDetailInfo {
    private LostAndFoundMultiBean.ItemBean item;

    public LostAndFoundMultiBean.ItemBean getItem() {
        return item;
    }
}
