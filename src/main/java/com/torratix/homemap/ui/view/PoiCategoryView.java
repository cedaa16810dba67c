/*
 * Shows one point-of-interest category as an icon, a coloured title and a list of sub-items,
 * filled from a PoiInfo passed to setData. The adapter is built once in init over the `items`
 * list. Every later change refills that same list in place and calls notifyDataSetChanged, so the
 * adapter always sees the current rows. A list longer than 12 is cut to 11 entries plus a toggle
 * row (type 1). Clicking the toggle swaps between that short view and the full list kept in
 * `allItems`. Clicking an ordinary row (type 0) opens its category by name.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.adapter.MapPoiAdapter;
import com.torratix.homemap.bean.MapPoiItem;
import com.torratix.homemap.bean.PoiInfo;
import com.torratix.ui.iconfont.IconFontView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 首页地图Poi兴趣点View
 */
public class PoiCategoryView extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.iv_logo)
    IconFontView ivLogo;

    @BindView(R2.id.tv_category)
    TextView tvCategory;

    @BindView(R2.id.rv_type)
    RecyclerView recyclerView;

    /**
     * Rows the adapter displays; it is cleared and refilled but never reassigned, because the
     * adapter keeps a reference to this exact list.
     */
    private List<MapPoiItem> items = new ArrayList<>();
    /**
     * Full list, replaced only when setData gets more than 12 items; the toggle handler rebuilds
     * `items` from it.
     */
    private List<MapPoiItem> allItems = new ArrayList<>();
    private MapPoiAdapter categoryAdapter;

    /**
     * Replaced by the static block with the resource array, read once per class load through the
     * application context; icon glyphs are looked up here by PoiInfo id.
     */
    private static String[] poiCategories = new String[8];

    static {
        poiCategories = AppUtils.getContext().getResources().getStringArray(R.array.map_poi_category);
    }

    public PoiCategoryView(Context context) {
        this(context, null);
    }

    public PoiCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_layout_category, this);
        // Must run after inflate so the bound views exist, and before the adapter is attached to
        // `recyclerView`.
        ButterKnife.bind(this);
        categoryAdapter = new MapPoiAdapter(items);
        categoryAdapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(categoryAdapter);
    }

    public void setData(PoiInfo info) {
        tvCategory.setText(info.getCategoryName());
        // Color.parseColor throws on a malformed colour string; the catch swallows it, so the icon
        // and title keep whatever text and colour they had reached.
        try {
            // Ids count from 1: id 3 picks poiCategories[2]. Ids above the array length get the
            // default glyph in a fixed blue, and the title colour is left unchanged.
            if (info.getId() <= poiCategories.length) {
                ivLogo.setText(poiCategories[info.getId() - 1]);
                ivLogo.setTextColor(Color.parseColor(info.getColor()));
                tvCategory.setTextColor(Color.parseColor(info.getColor()));
            } else {
                ivLogo.setText(getContext().getResources().getString(R.string.iconfont_poi_default));
                ivLogo.setTextColor(Color.parseColor("#38A3FF"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.clear();
        List<MapPoiItem> list = info.getList();
        // With 20 items the view shows indices 0 to 10 (11 rows) plus the collapsed toggle, 12
        // rows in all; a list of 12 or fewer is shown whole with no toggle.
        if (list.size() > 12) {
            allItems = new ArrayList<>(list);
            items.addAll(list.subList(0, 11));
            items.add(createToggleItem(false));
        } else {
            items.addAll(list);
        }

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a type-1 row; `expand` true means the full list is currently shown and a click will
     * collapse it.
     */
    private MapPoiItem createToggleItem(boolean expand) {
        MapPoiItem item = new MapPoiItem();
        item.setType(1);
        item.setExpand(expand);
        return item;
    }

    @Override
    protected void onDetachedFromWindow() {
        // After a detach both lists are empty, so a reattached view shows nothing until setData is
        // called again.
        items.clear();
        allItems.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= items.size()) {
            return;
        }
        MapPoiItem item = items.get(position);
        if (item == null) {
            return;
        }
        int type = item.getType();
        // Type 0 is a normal entry; a row with an empty category name does nothing.
        if (type == 0) {
            if (!TextUtils.isEmpty(item.getCategoryName())) {
                CategoryManager.openCategory(item.getCategoryName());
            }
        } else if (type == 1) {
            items.clear();
            // Expanded rows collapse back to the first 11 plus a collapsed toggle. Collapsed rows
            // expand to the whole list plus an expanded toggle, for example 20 items become 21
            // rows.
            if (item.isExpand()) {
                items.addAll(allItems.subList(0, 11));
                items.add(createToggleItem(false));
            } else {
                items.addAll(allItems);
                items.add(createToggleItem(true));
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
