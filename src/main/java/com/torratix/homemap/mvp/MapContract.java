package com.torratix.homemap.mvp;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;

import java.util.List;

/**
 * Map page contract. The page's presenter is com.torratix.homemap.contract.MapPresenter, which
 * also serves the map fragment's com.torratix.homemap.contract.MapContract.
 */
public interface MapContract {
    interface MapView extends BaseView {
        void setItems(List<MapPeripheryMultipleItem> data);

        void showAdvert(MapSurroundingAd advert);
    }
}
