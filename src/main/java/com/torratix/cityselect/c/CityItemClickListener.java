package com.torratix.cityselect.c;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Click on a city: parentPosition is the row, childPosition the cell inside a grid row.
 */
public interface CityItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int parentPosition, int childPosition);
}
