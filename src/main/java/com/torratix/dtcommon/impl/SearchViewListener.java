package com.torratix.dtcommon.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.SearchStopInfo;

/**
 * Row events of a DtSearchView: a tap, a long press and the "come here" button of a stop row.
 */
public interface SearchViewListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);

    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    void onStopItemClick(View view, SearchStopInfo.ItemsBean itemsBean);
}
