// Stand-in for the AMap search SDK: indoor location of a POI.
package com.amap.api.services.poisearch;

public class IndoorData {
    private String poiId;
    private int floor;
    private String floorName;

    public IndoorData(String poiId, int floor, String floorName) {
        this.poiId = poiId;
        this.floor = floor;
        this.floorName = floorName;
    }

    public String getPoiId() { return poiId; }
    public int getFloor() { return floor; }
    public String getFloorName() { return floorName; }
}
