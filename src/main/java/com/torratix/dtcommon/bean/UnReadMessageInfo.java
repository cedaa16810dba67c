/*
 * List of entries, each pairing a string typeCode with a latestMessage of type
 * InformationInfo.ItemsBean; both the list and latestMessage may be null.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class UnReadMessageInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String typeCode;
        private InformationInfo.ItemsBean latestMessage;

        public String getTypeCode() {
            return typeCode;
        }

        public InformationInfo.ItemsBean getLatestMessage() {
            return latestMessage;
        }
    }
}
