/*
 * Extends the map SDK's PoiItem with app-side state: a favorite flag, a separate real name,
 * bike-station rent and return counts, and a stop id. Items are built from id, point, title and
 * snippet, or from an existing PoiItem whose other SDK fields setValues then copies. compareTo
 * orders items by distance, so sorting puts smaller distances first.
 */
package com.torratix.homemap.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class MyPoiItem extends PoiItem implements Comparable<MyPoiItem> {
    private boolean favorite;
    private String realName;
    private String rentcount;//共享单车可租车辆
    private String restorecount;//共享单车可还车空锁数
    private long stopId;

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getRestorecount() {
        return restorecount;
    }

    public void setRestorecount(String restorecount) {
        this.restorecount = restorecount;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public MyPoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        super(poiId, point, title, snippet);
    }

    /**
     * Copies only id, point, title and snippet; call setValues afterwards to carry over distance,
     * city, type, phone and the other SDK fields.
     */
    public MyPoiItem(PoiItem poiItem) {
        super(poiItem.getPoiId(), poiItem.getLatLonPoint(), poiItem.getTitle(), poiItem.getSnippet());
    }

    /**
     * Copies the SDK fields that neither constructor takes from the source item; favorite,
     * realName, the bike counts and stopId are left as they are.
     */
    public void setValues(PoiItem poiItem) {
        setDistance(poiItem.getDistance());
        setCityCode(poiItem.getCityCode());
        setCityName(poiItem.getCityName());
        setAdCode(poiItem.getAdCode());
        setAdName(poiItem.getAdName());
        setBusinessArea(poiItem.getBusinessArea());
        setEmail(poiItem.getEmail());
        setProvinceCode(poiItem.getProvinceCode());
        setProvinceName(poiItem.getProvinceName());
        setDirection(poiItem.getDirection());
        setIndoorDate(poiItem.getIndoorData());
        setTypeDes(poiItem.getTypeDes());
        setTypeCode(poiItem.getTypeCode());
        setParkingType(poiItem.getParkingType());
        setEnter(poiItem.getEnter());
        setExit(poiItem.getExit());
        setTel(poiItem.getTel());
        setPoiExtension(poiItem.getPoiExtension());
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 设置Poi比较规则
     *
     * @param poiItem 比较的对象
     * @return int 距离大于0 距离小于0
     */
    @Override
    public int compareTo(MyPoiItem poiItem) {
        // Subtracting the distances gives a negative, zero or positive result, e.g. 120 and 450
        // give -330, so the 120 item sorts first.
        return getDistance() - poiItem.getDistance();
    }
}
