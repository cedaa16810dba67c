/*
 * Renders transfer plan lists in which only type 1 rows, each holding an AMap BusPath, are filled
 * in; other types get their layout and no data. For a plan, it joins the first bus line of each
 * step into a header and shows the duration and walking distance. It shows the next-bus view only
 * when real-time info for the plan's first line has arrived through updateNextBuses. The nextBuses
 * map is the state shared between those two paths, and release empties it.
 */
package com.torratix.transferdetail.a;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.transferdetail.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换乘方案列表：1 方案，2 曹操叫车卡片，3/4 广告
 */
public class TransferAdapter extends BaseMultiItemQuickAdapter<TransferMultipleItem, BaseViewHolder> {

    /** Real-time info of the first line of each plan, by AMap line id. */
    private final Map<Long, NextBusByRouteStopIdInfo> nextBuses = new HashMap<>();

    public TransferAdapter(ArrayList<TransferMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_transfer_plan);
        addItemType(2, R.layout.item_transfer_call_car);
        addItemType(3, R.layout.item_transfer_advert);
        addItemType(4, R.layout.item_transfer_advert);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferMultipleItem item) {
        // Types 2, 3 and 4 are bound only to a layout, and nothing is set on them.
        if (item.getItemType() != 1) {
            return;
        }
        BusPath path = item.getBusPath();
        List<String> names = new ArrayList<>();
        String firstLineId = null;
        if (path != null && path.getSteps() != null) {
            // Steps without a bus line add nothing. Only the first line of each step is named, and
            // firstLineId keeps the first one found across all steps.
            for (BusStep step : path.getSteps()) {
                List<RouteBusLineItem> lines = step == null ? null : step.getBusLines();
                if (lines != null && !lines.isEmpty() && lines.get(0) != null) {
                    names.add(lines.get(0).getBusLineName());
                    if (firstLineId == null) {
                        firstLineId = lines.get(0).getBusLineId();
                    }
                }
            }
        }
        helper.setText(R.id.tv_lines, TextUtils.join(" > ", names));
        // Duration is integer-divided by 60, so 1830 becomes 30 minutes. The walk distance is cast
        // to int, dropping any fraction.
        helper.setText(R.id.tv_summary, path == null ? "" : (path.getDuration() / 60) + "分钟 · 步行" + (int) path.getWalkDistance() + "米");
        boolean realtime = false;
        // A line id that does not parse as a long leaves realtime false instead of throwing, so
        // such a plan never shows the next-bus view.
        try {
            realtime = firstLineId != null && nextBuses.containsKey(Long.parseLong(firstLineId));
        } catch (NumberFormatException ignored) {
        }
        helper.getView(R.id.tv_next_bus).setVisibility(realtime ? View.VISIBLE : View.GONE);
    }

    /**
     * Every update redraws the whole list, because the id may match the first line of any plan.
     */
    public void updateNextBuses(long amapRouteId, NextBusByRouteStopIdInfo info) {
        nextBuses.put(amapRouteId, info);
        notifyDataSetChanged();
    }

    public void release() {
        // This only clears the map and does not redraw, so rows already showing the next-bus view
        // keep it until they are rebound.
        nextBuses.clear();
    }
}
