/*
 * List adapter that shows one stop name per row of item_select_station, taking the name from each
 * StopsBean's route stop.
 */
package com.torratix.error_correction.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.RouteStopBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.error_correction.R;

import java.util.ArrayList;

public class StationSelectAdapter extends BaseQuickAdapter<StopsBean, BaseHolder> {

    @Override
    protected void convert(BaseHolder helper, StopsBean item) {
        setStationName(helper, item);
    }

    public StationSelectAdapter(ArrayList<StopsBean> stops) {
        super(R.layout.item_select_station, stops);
    }

    protected void setStationName(BaseHolder mHelper, StopsBean item) {
        // Falls back to an empty string when the item, its route stop or its name is missing, so a
        // recycled row never keeps the previous stop's text.
        String stopName = "";
        if (item != null) {
            RouteStopBean routeStopBean = item.getRouteStop();
            if (routeStopBean != null && !TextUtils.isEmpty(routeStopBean.getStopName())) {
                stopName = routeStopBean.getStopName();
            }
        }
        mHelper.setText(R.id.tv_station, stopName);
    }
}
