/*
 * Renders the city-select list with one layout per item type. Grid rows build a nested
 * three-column RecyclerView of city cells, and a tap on a cell is passed to the listener with both
 * the outer row position and the inner cell position. A city row shows its index letter only when
 * the row above is not a city row with the same letter, so the letter reads as a section header.
 * Search rows show only the city name.
 */
package com.torratix.cityselect.a;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.cityselect.R;
import com.torratix.cityselect.b.CityItem;
import com.torratix.cityselect.c.CityItemClickListener;
import com.torratix.cityselect.ui.view.GridItemDecoration;
import com.torratix.dtcommon.bean.CitiesInfo;

import java.util.ArrayList;

/**
 * City list rows: a 3-column grid of cities (type 5), a city under its index letter (type 7; the
 * letter shows on the first city of each letter) and a search hit (type 9).
 */
public class CityListAdapter extends BaseMultiItemQuickAdapter<CityItem, BaseViewHolder> {

    private CityItemClickListener cityItemClickListener;

    public CityListAdapter(ArrayList<CityItem> data) {
        super(data);
        addItemType(CityItem.TYPE_GRID, R.layout.item_city_grid);
        addItemType(CityItem.TYPE_CITY, R.layout.item_city);
        addItemType(CityItem.TYPE_SEARCH, R.layout.item_city_search);
    }

    /**
     * Told of taps on the cells of a grid row.
     */
    public void setCityItemClickListener(CityItemClickListener cityItemClickListener) {
        this.cityItemClickListener = cityItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CityItem item) {
        switch (helper.getItemViewType()) {
            case CityItem.TYPE_GRID:
                helper.setText(R.id.tv_grid_title, item.getLetter());
                RecyclerView grid = helper.getView(R.id.rv_grid);
                // The layout manager and decoration are added only on the first bind of this
                // RecyclerView, so a recycled grid row does not gain another decoration on each
                // bind.
                if (grid.getLayoutManager() == null) {
                    grid.setLayoutManager(new GridLayoutManager(mContext, 3));
                    grid.addItemDecoration(new GridItemDecoration());
                }
                // A new cell adapter over the row's cityList is made on every bind and replaces
                // the cells the recycled grid showed before.
                BaseQuickAdapter<CitiesInfo.ItemBean.SupportCitiesBean, BaseViewHolder> cells =
                        new BaseQuickAdapter<CitiesInfo.ItemBean.SupportCitiesBean, BaseViewHolder>(R.layout.item_city_grid_cell, item.getCityList()) {
                            @Override
                            protected void convert(BaseViewHolder cell, CitiesInfo.ItemBean.SupportCitiesBean city) {
                                cell.setText(R.id.tv_city, city.getName());
                            }
                        };
                cells.setOnItemClickListener((adapter, view, position) -> {
                    if (cityItemClickListener != null) {
                        // The row position is read when the tap happens, not when the row is
                        // bound, so it is still correct after rows shift; a tap on the second cell
                        // of row 0 reports parent 0, child 1.
                        cityItemClickListener.onItemClick(CityListAdapter.this, view, helper.getAdapterPosition(), position);
                    }
                });
                grid.setAdapter(cells);
                break;
            case CityItem.TYPE_CITY:
                int position = helper.getAdapterPosition();
                // Position 0 has no row above it, and neither does an unknown position, so in both
                // cases the letter is shown.
                CityItem previous = position > 0 && position - 1 < mData.size() ? mData.get(position - 1) : null;
                boolean firstOfLetter = previous == null || previous.getItemType() != CityItem.TYPE_CITY
                        || !TextUtils.equals(previous.getLetter(), item.getLetter());
                helper.setText(R.id.tv_letter, item.getLetter())
                        .setText(R.id.tv_city, item.getCity().getName());
                helper.getView(R.id.tv_letter).setVisibility(firstOfLetter ? android.view.View.VISIBLE : android.view.View.GONE);
                break;
            case CityItem.TYPE_SEARCH:
                helper.setText(R.id.tv_city, item.getCity().getName());
                break;
            default:
                break;
        }
    }
}
