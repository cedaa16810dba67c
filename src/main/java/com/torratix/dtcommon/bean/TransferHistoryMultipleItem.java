/*
 * Adapter row that holds either a TransFragmentItem or a plain text, depending on which
 * constructor builds it; itemType tells the adapter which layout to use.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferHistoryMultipleItem implements MultiItemEntity {
    private int itemType;
    private TransFragmentItem transfragmentItem;
    private String content;

    /**
     * Leaves content null, so rows built this way only carry the trip item.
     */
    public TransferHistoryMultipleItem(int itemType, TransFragmentItem transfragmentItem) {
        this.itemType = itemType;
        this.transfragmentItem = transfragmentItem;
    }

    /**
     * Leaves transfragmentItem null, so readers must check the item type before using
     * getTransfragmentItem.
     */
    public TransferHistoryMultipleItem(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TransFragmentItem getTransfragmentItem() {
        return transfragmentItem;
    }

    public String getContent() {
        return content;
    }
}
