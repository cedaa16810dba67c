/*
 * Tells the shared grid pager base to lay the diamond-position items out in two columns and two
 * rows per page. It also supplies a DiamonKongItemAdapter for the items of each page.
 */
package com.torratix.mine.dynamic.diamondkong;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.ui.view.GridPagerAdapter;
import com.torratix.mine.bean.HomeListBean;

import java.util.List;

public class DiamonKongPagerAdapter extends GridPagerAdapter<HomeListBean.ItemBean> {

    DiamonKongPagerAdapter(Context context, List<HomeListBean.ItemBean> items) {
        super(context, items);

    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<HomeListBean.ItemBean> items) {
        // Called by the base for a page's items, so every page binds cells with the same jump
        // handling.
        return new DiamonKongItemAdapter(items);
    }
}
