/*
 * Pairs a map screen with its presenter: the view moves the camera, sets the zoom, shows found
 * POIs and toggles a loading state, while the presenter sets up the map, animates the camera and
 * loads or reloads POIs by city, station type, point and page.
 */
package com.torratix.homemap.contract;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.homemap.bean.MyPoiItem;

import java.util.ArrayList;

public interface MapContract {
    interface MapView extends BaseView {
        void moveCameraTo(CameraPosition cameraPosition, float zoom);

        void setZoom(float zoom);

        void showPois(ArrayList<MyPoiItem> listPoiItems, boolean isFromSelect);

        void setLoading(boolean isLoading);
    }

    abstract class MapPresenter extends BasePresenter {

        /**
         * These abstract methods are package-private, so only a subclass in this package can
         * implement them.
         */
        abstract void initMap(AMap amap);

        abstract void animateCamera(CameraUpdate cameraUpdate, AMap amap);

        abstract void loadPois(String cityCode, int stationType, LatLonPoint point, int pageIndex);

        abstract void reloadPois(String cityCode, int stationType, LatLonPoint point, int pageIndex);
    }
}
