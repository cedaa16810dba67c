// Stand-in for the AMap search SDK: extra POI details (opening hours, rating).
package com.amap.api.services.poisearch;

public class PoiItemExtension {
    private String opentime;
    private String rating;

    public PoiItemExtension(String opentime, String rating) {
        this.opentime = opentime;
        this.rating = rating;
    }

    public String getOpentime() { return opentime; }
    public String getmRating() { return rating; }
}
