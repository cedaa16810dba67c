/*
 * List holder of display items, each with an int id, an int adDispaly value, a title and an image
 * string; the list itself is null when it was never filled.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class PayBusEquity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int id;
        private int adDispaly;
        private String title;
        private String image;

        public int getId() {
            return id;
        }

        public int getAdDispaly() {
            return adDispaly;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
