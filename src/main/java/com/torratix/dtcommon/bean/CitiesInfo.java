/*
 * Serializable tree of a current city and a list of supported cities, each with a code, name,
 * latitude, longitude and custombus flag. Every nested class implements Serializable too, because
 * Java serialization of the outer object fails with NotSerializableException on any non-null
 * member that does not.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class CitiesInfo implements Serializable {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean implements Serializable {
        private CurrentCityBean currentCity;
        private List<SupportCitiesBean> supportCities;

        public CurrentCityBean getCurrentCity() {
            return currentCity;
        }

        /**
         * May be null or empty; nothing here checks or copies the list.
         */
        public List<SupportCitiesBean> getSupportCities() {
            return supportCities;
        }

        /**
         * Same five fields as SupportCitiesBean but a separate type, so one cannot be assigned to
         * the other without copying field by field.
         */
        public static class CurrentCityBean implements Serializable {
            private String code;
            private String name;
            /**
             * Coordinates are plain doubles and default to 0.0 when never set, so an unset city
             * reads as 0,0 rather than null.
             */
            private double latitude;
            private double longitude;
            private boolean custombus;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public boolean isCustombus() {
                return custombus;
            }
        }

        public static class SupportCitiesBean implements Serializable {
            private String code;
            private String name;
            private double latitude;
            private double longitude;
            private boolean custombus;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public boolean isCustombus() {
                return custombus;
            }
        }
    }
}
