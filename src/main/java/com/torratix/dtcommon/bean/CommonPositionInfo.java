/*
 * List of positions, each with an id, type, name, coordinates and a myPosition flag. The wrapper
 * is not Serializable but each ItemsBean is, so single positions can be serialized while the list
 * holder cannot.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class CommonPositionInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        private int id;
        private int type;
        private String name;
        private double lat;
        private double lng;
        private boolean myPosition;

        /**
         * id is the only field without a setter, so a locally built position keeps the default id
         * 0.
         */
        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public boolean isMyPosition() {
            return myPosition;
        }

        public void setMyPosition(boolean myPosition) {
            this.myPosition = myPosition;
        }
    }
}
