/*
 * A RecyclerView that shows search results through a SearchAdapter and passes the adapter's item
 * click, item long click and stop click events on to a single SearchViewListener set from outside.
 * The constructors build the list, layout manager and adapter once. setData later refills that
 * same list and tells the adapter to redraw. Events that arrive before a listener is set are
 * dropped.
 */
package com.torratix.dtcommon_search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.impl.SearchViewListener;
import com.torratix.dtcommon.ui.view.WrapContentLinearLayoutManager;
import com.torratix.dtcommon_search.a.SearchAdapter;
import com.torratix.dtcommon_search.listener.OnStationClickListener;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.ArrayList;

public class DtSearchView extends RecyclerView
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnStationClickListener {
    /**
     * Created in the constructor before init runs, so the adapter is built with this list object;
     * setData refills it rather than replacing it.
     */
    ArrayList<SearchMultiBean> items;
    private SearchAdapter adapter;
    private SearchViewListener listener;

    public DtSearchView(Context context) {
        this(context, null);
    }

    public DtSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new SearchAdapter(items);
        adapter.setOnStationClickListener(this);
        setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onItemClick(adapter, view, position);
        }
    }

    /**
     * A null argument leaves the current results untouched, and an empty list clears them. The
     * caller's elements are copied into items, so later changes to the caller's list do not show
     * up.
     */
    public void setData(ArrayList<SearchMultiBean> arrayList) {
        if (arrayList == null) {
            return;
        }
        items.clear();
        items.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // With no listener set, the method returns false, reporting the long click as not
            // handled.
            return listener.onItemLongClick(adapter, view, position);
        }
        return false;
    }

    public void setDtSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopItemClick(View view, SearchStopInfo.ItemsBean itemsBean) {
        if (listener != null) {
            listener.onStopItemClick(view, itemsBean);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
