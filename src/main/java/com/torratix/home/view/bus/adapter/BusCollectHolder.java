/*
 * Binds one route row of an expanded station. It shows the route name and a star that matches the
 * bean's collect flag, and hands taps on the star and on the row to the listeners given to bind.
 */
package com.torratix.home.view.bus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;

/**
 * 站台展开后的一条线路：线路名和收藏星标。点击行打开线路，点击星标切换收藏
 */
public class BusCollectHolder {

    private final View itemView;
    private final TextView tvRouteName;
    private final ImageView ivCollect;

    public BusCollectHolder(View itemView) {
        this.itemView = itemView;
        tvRouteName = itemView.findViewById(R.id.tv_route_name);
        ivCollect = itemView.findViewById(R.id.iv_collect);
    }

    public void bind(final BusBean bus, final int position, final CollectListener collectListener,
                     final BaseDynamicView.OnItemActionListener<BusBean> actionListener) {
        tvRouteName.setText(bus.getRouteName());
        // The star shows the current state only; the holder never changes it after a tap.
        ivCollect.setImageResource(bus.isCollect() ? R.drawable.home_collect_32 : R.drawable.home_uncollect_32);
        // The listener receives the requested new state (the opposite of isCollect), not the
        // current one. For example, a collected route reports false. The listener must update the
        // bean and rebind to refresh the star.
        ivCollect.setOnClickListener(v -> {
            if (collectListener != null) {
                collectListener.onCollectChanged(v, !bus.isCollect(), bus);
            }
        });
        // A null listener makes the tap do nothing.
        itemView.setOnClickListener(v -> {
            if (actionListener != null) {
                // position is the route's index within its station, not the adapter position.
                actionListener.onAction(v, bus, position);
            }
        });
    }

    public interface CollectListener {
        void onCollectChanged(View view, boolean status, BusBean busBean);
    }
}
