/*
 * Row for a multi-type list adapter: getItemType returns the type fixed at construction so the
 * adapter can pick a layout, and the row carries one PayBusEquity item.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PaymentMultipleItem implements MultiItemEntity {
    private int itemType;
    private PayBusEquity.ItemBean itemBean;

    public PaymentMultipleItem(int itemType, PayBusEquity.ItemBean itemBean) {
        this.itemType = itemType;
        this.itemBean = itemBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PayBusEquity.ItemBean getItemBean() {
        return itemBean;
    }
}
