package com.torratix.homemap.contract;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseView;

import java.util.ArrayList;

/**
 * Keyword search around the user's position (MapPeripheryActivity).
 */
public interface PeripheryContract {
    interface PeripheryView extends BaseView {
        /**
         * One page of results; realName tells the overlay to keep full titles.
         */
        void onPoiSearched(ArrayList<PoiItem> poiItems, boolean realName);

        void onNoPoi();

        void onLoadMoreFailed();

        void onSlide(float slideOffset);

        void onStateChanged(View bottomSheet, int newState);

        void onCameraChange(CameraPosition cameraPosition, float scaleDelta);
    }
}
