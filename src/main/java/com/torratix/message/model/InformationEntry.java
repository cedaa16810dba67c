package com.torratix.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.InformationInfo;

/**
 * One row of a message list. The type picks the row layout: 2 activity, 3 personal, 4 line notice,
 * 5 system notice, 6 empty placeholder, 7 activity news.
 */
public class InformationEntry implements MultiItemEntity {
    private int itemType;
    private InformationInfo.ItemsBean item;
    private boolean selected;

    public InformationEntry(int itemType, InformationInfo.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    public InformationEntry(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public InformationInfo.ItemsBean getItem() {
        return item;
    }

    /**
     * True shows the row's red point.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
