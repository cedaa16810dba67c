// Stand-in for the AMap search SDK: a point of interest (plain fields, Gson-friendly).
package com.amap.api.services.core;

import com.amap.api.services.poisearch.IndoorData;
import com.amap.api.services.poisearch.PoiItemExtension;

/**
 * Unlike the SDK's PoiItem, which is Parcelable, this one holds plain fields only, so it cannot be
 * passed as a Parcelable in an Intent or Bundle.
 */
public class PoiItem {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;
    private int distance = -1;
    private String cityCode, cityName, adCode, adName, businessArea, email;
    private String provinceCode, provinceName, direction, typeDes, typeCode, parkingType, tel;
    private IndoorData indoorData;
    private LatLonPoint enter, exit;
    private PoiItemExtension poiExtension;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
    public String getBusinessArea() { return businessArea; }
    public void setBusinessArea(String businessArea) { this.businessArea = businessArea; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public IndoorData getIndoorData() { return indoorData; }
    /** Spelled as in the SDK. */
    public void setIndoorDate(IndoorData indoorData) { this.indoorData = indoorData; }
    public String getTypeDes() { return typeDes; }
    public void setTypeDes(String typeDes) { this.typeDes = typeDes; }
    public String getTypeCode() { return typeCode; }
    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
    public String getParkingType() { return parkingType; }
    public void setParkingType(String parkingType) { this.parkingType = parkingType; }
    public LatLonPoint getEnter() { return enter; }
    public void setEnter(LatLonPoint enter) { this.enter = enter; }
    public LatLonPoint getExit() { return exit; }
    public void setExit(LatLonPoint exit) { this.exit = exit; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public PoiItemExtension getPoiExtension() { return poiExtension; }
    public void setPoiExtension(PoiItemExtension poiExtension) { this.poiExtension = poiExtension; }

    @Override
    public String toString() {
        return title;
    }
}
