/*
 * Adapter for nearby stations, built with a station layout and a route-row layout. convert fills
 * the name and distance, then shows one of two blocks. A collapsed station shows route-name tags
 * in a BusFlexBoxView. An expanded station shows one inflated row per BusBean, each bound through
 * a BusCollectHolder. The action and collect listeners set on the adapter are handed to every
 * route row.
 */
package com.torratix.home.view.bus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.home.view.bus.BusFlexBoxView;
import com.torratix.home.view.bus.bean.StationBean;
import com.torratix.ride_ui.R;

import java.util.List;

/**
 * 附近站台列表：收起时显示经过的线路名标签，展开时逐条显示线路（可收藏、可点击）
 */
public class StationAdapter extends BaseQuickAdapter<StationBean, BaseViewHolder> {

    private final int routeLayout;
    /**
     * Passed on to BusFlexBoxView.setTags to pick the tag look.
     */
    private final int style;
    private BaseDynamicView.OnItemActionListener<BusBean> actionListener;
    private BusCollectHolder.CollectListener collectListener;

    public StationAdapter(List<StationBean> data, int itemLayout, int routeLayout, int style) {
        super(itemLayout, data);
        this.routeLayout = routeLayout;
        this.style = style;
    }

    public void setOnItemActionListener(BaseDynamicView.OnItemActionListener<BusBean> listener) {
        this.actionListener = listener;
    }

    public void setCollectListener(BusCollectHolder.CollectListener listener) {
        this.collectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBean item) {
        helper.setText(R.id.tv_station_name, item.getStopName());
        // Distance is shown in metres as given, e.g. 350 becomes "350m".
        helper.setText(R.id.tv_distance, item.getDistance() + "m");
        // A station flagged as expanded whose routes are null or empty still shows as collapsed
        // with tags, so the flag is not enough on its own.
        boolean expanded = item.isExpend() && item.getRoutes() != null && !item.getRoutes().isEmpty();
        BusFlexBoxView tags = helper.getView(R.id.flex_routes);
        tags.setVisibility(expanded ? View.GONE : View.VISIBLE);
        // Tags are only set when the list is non-null; otherwise the recycled view keeps whatever
        // tags it showed before.
        if (!expanded && item.getStopRoutes() != null) {
            tags.setTags(item.getStopRoutes(), style);
        }
        LinearLayout routes = helper.getView(R.id.layout_routes);
        // Recycled holders still hold rows from an earlier station, so they are cleared before
        // every bind.
        routes.removeAllViews();
        routes.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            for (int i = 0; i < item.getRoutes().size(); i++) {
                // The row is inflated with the container as parent for layout params but not
                // attached, then added explicitly below.
                View row = LayoutInflater.from(routes.getContext()).inflate(routeLayout, routes, false);
                // i is the index within this station's routes, so the action listener receives
                // that index.
                new BusCollectHolder(row).bind(item.getRoutes().get(i), i, collectListener, actionListener);
                routes.addView(row);
            }
        }
    }
}
