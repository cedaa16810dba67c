package com.torratix.dtcommon_search.listener;

import android.view.View;

import com.torratix.dtcommon.bean.SearchStopInfo;

/**
 * The "come here" button of a stop row in search results. Adapters call onStationClick, which
 * hands on to onStopItemClick.
 */
public interface OnStationClickListener {
    void onStopItemClick(View view, SearchStopInfo.ItemsBean itemsBean);

    default void onStationClick(View view, SearchStopInfo.ItemsBean itemsBean) {
        onStopItemClick(view, itemsBean);
    }
}
