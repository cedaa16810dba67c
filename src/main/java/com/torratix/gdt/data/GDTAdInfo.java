/*
 * Plain bean for one advert: an item that carries an image and a target url. getItem returns null
 * until setItem is called or the field is filled from outside.
 */
package com.torratix.gdt.data;

/**
 * GDT material: one item with picture and target url.
 */
public class GDTAdInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * image and url stay null when they are absent from the data.
     */
    public static class ItemBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
