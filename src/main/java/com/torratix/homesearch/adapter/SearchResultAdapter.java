/*
 * Binds search results of three kinds in one list: routes (type 2), stops (type 3) and map places
 * (type 4). Types 2 and 4 share one layout, and type 3 has its own. convert passes each row to
 * bindItem, which switches on the item type. Stop rows go to bindStation, which gathers the
 * distinct route names serving the stop, sorts them and shows them as labels. bindStation also
 * wires a button that reports the stop to the listener from setListener.
 */
package com.torratix.homesearch.adapter;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.ui.view.LabelsView;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.dtcommon_search.listener.OnStationClickListener;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.homesearch.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 搜索结果 Adapter
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchMultiBean, BaseHolder> {
    /**
     * Read when the button is clicked rather than when the row is bound, so it can be set or
     * changed at any time; while null, clicks do nothing.
     */
    private OnStationClickListener listener;


    @Override
    protected void convert(BaseHolder helper, SearchMultiBean item) {
        bindItem(helper, item);
    }


    public void setListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    public SearchResultAdapter(List data) {
        super(data);
        // These type numbers must match what SearchMultiBean.getItemType returns; types 2 and 4
        // fill the same view ids from one layout.
        addItemType(2, R.layout.home_search_item_poi);
        addItemType(3, R.layout.home_search_item_station);
        addItemType(4, R.layout.home_search_item_poi);
    }


    protected void bindItem(BaseHolder holder, SearchMultiBean item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 2: {
                RouteBean routeBean = item.getLineItem();
                // A route-less item returns before touching any view.
                if (routeBean == null) {
                    return;
                }
                StringBuilder detailStrBuilder = new StringBuilder();
                // The detail line appears only when both ends are known, as "origin-terminal".
                if (TextUtils.isEmpty(routeBean.getOrigin()) || TextUtils.isEmpty(routeBean.getTerminal())) {
                    holder.setVisible(R.id.tv_station_detail, false);
                } else {
                    detailStrBuilder.append(routeBean.getOrigin())
                            .append("-")
                            .append(routeBean.getTerminal());
                    holder.setText(R.id.tv_station_detail, detailStrBuilder);
                    holder.setVisible(R.id.tv_station_detail, true);
                }
                holder.setText(R.id.tv_station, routeBean.getRouteName())
                        .setText(R.id.ifv_station, R.string.iconfont_search_line);
                holder.setVisible(R.id.dtdivider, item.isShowDivider());
                break;
            }
            case 3:
                bindStation(holder, item);
                break;
            case 4: {
                PoiItem poiItem = item.getPoiItem();
                if (poiItem == null) {
                    return;
                }
                holder.setText(R.id.tv_station, poiItem.getTitle())
                        .setText(R.id.ifv_station, R.string.iconfont_search_pos);
                StringBuilder detailStrBuilder = new StringBuilder();
                // The address parts are joined with no separator, so province "X" and city "Y"
                // show as "XY"; the detail line stays visible even when all parts are empty.
                if (!TextUtils.isEmpty(poiItem.getProvinceName())) {
                    detailStrBuilder.append(poiItem.getProvinceName());
                }
                if (!TextUtils.isEmpty(poiItem.getCityName())) {
                    detailStrBuilder.append(poiItem.getCityName());
                }
                if (!TextUtils.isEmpty(poiItem.getAdName())) {
                    detailStrBuilder.append(poiItem.getAdName());
                }
                if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                    detailStrBuilder.append(poiItem.getSnippet());
                }
                holder.setText(R.id.tv_station_detail, detailStrBuilder);
                holder.setVisible(R.id.tv_station_detail, true);

                holder.setVisible(R.id.dtdivider, item.isShowDivider());
                break;
            }
            default:
                break;
        }
    }


    private void bindStation(BaseHolder holder, SearchMultiBean item) {
        final SearchStopInfo.ItemsBean stationItem = item.getStationItem();
        if (stationItem == null) {
            return;
        }
        // A set, so a route listed under several stops of the same station appears only once.
        Set<String> setArr = new HashSet<>();
        List<StopBean> stops = stationItem.getStops();
        for (int j = 0; j < stops.size(); j++) {
            StopBean stopItem = stops.get(j);
            // Stops that are null or have no route list are skipped.
            if (stopItem == null || stopItem.getRouteInfos() == null) {
                continue;
            }
            List<RouteBean> routeInfos = stopItem.getRouteInfos();
            for (int k = 0; k < routeInfos.size(); k++) {
                RouteBean routeInfoItem = routeInfos.get(k);
                if (routeInfoItem != null) {
                    String name = routeInfoItem.getRouteName();
                    setArr.add(name);
                }
            }
        }
        holder.setVisible(R.id.tv_come_here, true);
        holder.setText(R.id.tv_station, stationItem.getName())
                .setText(R.id.ifv_station, R.string.iconfont_search_station);
        holder.setVisible(R.id.dtdivider, item.isShowDivider());
        // In the station layout this id is a LabelsView; it is hidden when no route names were
        // found.
        holder.setVisible(R.id.tv_station_detail, !setArr.isEmpty());

        LabelsView view = holder.getView(R.id.tv_station_detail);
        List<String> labels = sortRoutes(setArr);
        view.setLabels(labels);
        // A new click listener is set on every bind and captures this row's stationItem, so a
        // recycled view reports the item it currently shows.
        holder.getView(R.id.tv_come_here).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStationClick(view, stationItem);
                }
            }
        });
    }

    //对路线的结果排序
    private List<String> sortRoutes(Set<String> setArr) {
        // Plain String.compareTo orders by character code, so {"9", "10", "B2"} sorts to ["10",
        // "9", "B2"], not in numeric order.
        Set<String> sortedRoutes = new TreeSet<>(
                new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return compareStrings(o1,
                                o2);
                    }

                    public int compareStrings(String s,
                                              String s1) {
                        return s.compareTo(s1);
                    }

                });
        sortedRoutes.addAll(setArr);
        // Copied into a list because setLabels takes a List.
        return new ArrayList<>(sortedRoutes);
    }
}
