/*
 * Splits a list into pages of fixed-size grids for a ViewPager. Subclasses give the column and row
 * counts and an adapter factory. Each page is a new RecyclerView whose adapter receives only that
 * page's slice of the list.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Pages a list into grids of getColumnCount() x getRowCount() cells; each page is a RecyclerView
 * bound by the adapter createAdapter() makes for that page's items.
 */
public abstract class GridPagerAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> items;

    public GridPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getColumnCount();

    public abstract int getRowCount();

    public abstract BaseQuickAdapter createAdapter(List<T> items);

    private int pageSize() {
        // Kept at least 1, so a zero column or row count cannot divide by zero in getCount.
        return Math.max(1, getColumnCount() * getRowCount());
    }

    @Override
    public int getCount() {
        // Rounds up: 10 items in 4 x 2 grids give (10 + 7) / 8 = 2 pages.
        return items == null ? 0 : (items.size() + pageSize() - 1) / pageSize();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int from = position * pageSize();
        // The last page may be short; for page 1 of those 10 items, from = 8 and to = 10.
        int to = Math.min(items.size(), from + pageSize());
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, getColumnCount()));
        page.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // subList is a view backed by items, not a copy of it.
        page.setAdapter(createAdapter(items.subList(from, to)));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
