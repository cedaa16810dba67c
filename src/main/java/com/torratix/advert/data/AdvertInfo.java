package com.torratix.advert.data;

/**
 * Reply of /v2/ad/getAdInfo: which ad channel serves (item.type, 5 Baidu, 6 GDT, else iFly).
 */
public class AdvertInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
