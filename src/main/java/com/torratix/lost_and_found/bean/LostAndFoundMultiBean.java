package com.torratix.lost_and_found.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.InformationInfo;

import java.util.List;

/**
 * A row of the lost-and-found list: type 8 carries a lost-and-found item; the message row types
 * (2-7) carry a message with an optional red point.
 */
public class LostAndFoundMultiBean implements MultiItemEntity {
    private int itemType;
    private ItemBean item;
    private InformationInfo.ItemsBean informationItme;
    private boolean showRedPoint;

    public LostAndFoundMultiBean(int itemType, ItemBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ItemBean getItem() {
        return item;
    }

    public InformationInfo.ItemsBean getInformationItme() {
        return informationItme;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    /**
     * One lost-and-found notice as the server sends it; createTime is epoch milliseconds.
     */
    public static class ItemBean {
        private long id;
        private String title;
        private String details;
        private String createTime;
        private List<String> images;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
