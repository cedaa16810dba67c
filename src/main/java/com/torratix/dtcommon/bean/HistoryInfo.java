/*
 * List of history entries, each with an id, type, content, info text and departure and destination
 * coordinates. The wrapper has only a getter, while each ItemsBean is Serializable and fully
 * settable, so entries can be built locally, edited and passed on by serialization.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Serializable so a single entry can travel alone; the outer HistoryInfo is not Serializable.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        /**
         * type is an int with no range check in this class.
         */
        private int type;
        private String content;
        private String info;
        /**
         * The four coordinate doubles default to 0.0, so an entry without a departure or
         * destination reads as 0,0 rather than null.
         */
        private double departureLatitude;
        private double departureLongitude;
        private double destinationLatitude;
        private double destinationLongitude;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public double getDepartureLatitude() {
            return departureLatitude;
        }

        public void setDepartureLatitude(double departureLatitude) {
            this.departureLatitude = departureLatitude;
        }

        public double getDepartureLongitude() {
            return departureLongitude;
        }

        public void setDepartureLongitude(double departureLongitude) {
            this.departureLongitude = departureLongitude;
        }

        public double getDestinationLatitude() {
            return destinationLatitude;
        }

        public void setDestinationLatitude(double destinationLatitude) {
            this.destinationLatitude = destinationLatitude;
        }

        public double getDestinationLongitude() {
            return destinationLongitude;
        }

        public void setDestinationLongitude(double destinationLongitude) {
            this.destinationLongitude = destinationLongitude;
        }
    }
}
