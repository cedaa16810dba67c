/*
 * Defines what PoiListPresenter may call on the categories page: show a list of POI categories and
 * switch the loading state.
 */
package com.torratix.homemap.contract;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.homemap.bean.PoiInfo;

import java.util.List;

/**
 * The "more" POI categories page.
 */
public interface PoiListContract {
    interface PoiListView extends BaseView {
        void showPoiList(List<PoiInfo> poiInfos);

        void showLoading(boolean shouldShow);
    }
}
