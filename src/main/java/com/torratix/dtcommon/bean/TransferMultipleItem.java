/*
 * Adapter row holding an AMap BusPath with its start and end points, plus an itemType that the
 * adapter uses to pick a layout.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferMultipleItem implements MultiItemEntity {
    private int itemType;
    private BusPath busPath;
    /**
     * The only constructor never sets caoBean and no setter exists, so getCaoBean returns null for
     * every instance built through it.
     */
    private CaoCaoBean.ItemBean caoBean;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    public TransferMultipleItem(int itemType, BusPath busPath, LatLonPoint startPoint, LatLonPoint endPoint) {
        this.itemType = itemType;
        this.busPath = busPath;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public BusPath getBusPath() {
        return busPath;
    }

    public CaoCaoBean.ItemBean getCaoBean() {
        return caoBean;
    }

    public LatLonPoint getStartPoint() {
        return startPoint;
    }

    public LatLonPoint getEndPoint() {
        return endPoint;
    }
}
