/*
 * Keeps a start and an end, each made of a name, coordinates and a flag telling whether the
 * coordinates were set, and shows the two names. Names and coordinates are set separately, through
 * setAddresses and through setStartPoint and setEndPoint, and swap exchanges all three parts at
 * once before running search. search proceeds only when both ends have coordinates and non-empty
 * names. It then informs the listener and either opens the route page or posts a PointDataEvent,
 * depending on needJump.
 */
package com.torratix.transferdetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.event.PointDataEvent;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.transferdetail.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 起点/终点栏：显示两端地址，可交换。交换后通知监听者并重新规划：needJump 时打开换乘方案页，
 * 否则发 PointDataEvent 让当前方案页刷新。起点为"我的位置"时用当前定位作坐标。
 */
public class StartAndEndPointsView extends LinearLayout implements View.OnClickListener {

    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Never null, because setAddresses maps null to an empty string, which search treats as
     * missing.
     */
    private String startName = "";
    private String endName = "";
    private double startLat, startLng, endLat, endLng;
    /**
     * The coordinate doubles default to 0, so these flags, not the values, tell whether a point
     * was set.
     */
    private boolean hasStart, hasEnd;
    /**
     * True opens the route page on search; false posts a PointDataEvent instead.
     */
    private boolean needJump = true;
    private StartAndEndPointsListener listener;

    public StartAndEndPointsView(Context context) {
        this(context, null);
    }

    public StartAndEndPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_start_end_points, this);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvStart.setOnClickListener(this);
        findViewById(R.id.ifv_swap).setOnClickListener(this);
    }

    public void setNeedJump(boolean needJump) {
        this.needJump = needJump;
    }

    public void setStartAndEndPointsListener(StartAndEndPointsListener listener) {
        this.listener = listener;
    }

    public void setAddresses(String start, String end) {
        startName = start == null ? "" : start;
        endName = end == null ? "" : end;
        tvStart.setText(startName);
        tvEnd.setText(endName);
    }

    public void setStartPoint(double lat, double lng) {
        startLat = lat;
        startLng = lng;
        hasStart = true;
    }

    public void setEndPoint(double lat, double lng) {
        endLat = lat;
        endLng = lng;
        hasEnd = true;
    }

    /**
     * Used as the start when the start is "我的位置" or still empty.
     */
    public void setCurrentLocation(double lat, double lng) {
        // The start is replaced only when none was set or it still reads as my position, so a
        // start the user picked is kept.
        if (!hasStart || isMyPosition(startName)) {
            // A non-empty name other than my position can reach here only when hasStart is false;
            // then the name stays and only the coordinates change.
            if (TextUtils.isEmpty(startName)) {
                setAddresses(getResources().getString(R.string.myposition), endName);
            }
            setStartPoint(lat, lng);
        }
    }

    private boolean isMyPosition(String name) {
        return getResources().getString(R.string.myposition).equals(name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_swap) {
            swap();
        } else if (v.getId() == R.id.tv_start && listener != null && (!hasStart || isMyPosition(startName))) {
            listener.checkLocationPermission();
        }
    }

    private void swap() {
        String name = startName;
        double lat = startLat, lng = startLng;
        boolean has = hasStart;
        // setAddresses swaps the names and updates both TextViews. The coordinates and flags are
        // swapped by hand below so that all three parts stay paired.
        setAddresses(endName, name);
        startLat = endLat;
        startLng = endLng;
        hasStart = hasEnd;
        endLat = lat;
        endLng = lng;
        hasEnd = has;
        // Every swap re-runs search, which stops quietly if either side is incomplete.
        search();
    }

    private void search() {
        // For example, after a swap where only the start had coordinates, hasStart becomes false
        // and nothing happens.
        if (!hasStart || !hasEnd || TextUtils.isEmpty(startName) || TextUtils.isEmpty(endName)) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng));
        // This is the same "|&|" separator that TransferHistoryAdapter turns into an arrow.
        String title = startName + "|&|" + endName;
        // The listener hears of the selection before the navigation or the event, and gets
        // onRoutesRefreshed afterwards.
        if (listener != null) {
            listener.onFromToSelected(startName, endName, startLat, startLng, endLat, endLng);
            listener.onRouteResult(fromAndTo, startName, endName);
        }
        if (needJump) {
            CategoryManager.openRoutePage(title, fromAndTo);
        } else {
            PointDataEvent event = new PointDataEvent();
            event.fromAndTo = fromAndTo;
            event.headerTitleText = title;
            EventBus.getDefault().post(event);
        }
        // jumped mirrors needJump and tells the listener which path was taken.
        if (listener != null) {
            listener.onRoutesRefreshed(needJump);
        }
    }

    public interface StartAndEndPointsListener {
        void onRouteResult(RouteSearch.FromAndTo fromAndTo, String from, String to);

        void checkLocationPermission();

        void onRoutesRefreshed(boolean jumped);

        void onFromToSelected(String startName, String endName, double startLat, double startLon, double endLat, double endLon);
    }
}
