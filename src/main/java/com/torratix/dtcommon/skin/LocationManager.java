/*
 * Requests single location fixes and passes each result on. startLocation builds one client on
 * first use, set for a one-shot fix with an address, and every later start asks for another fix.
 * On success the position goes to CityManager and a PageShowEvent is posted before any listener
 * hears onLocationLoaded, so listeners read the new location. On failure only onLocationFailed is
 * called, and CityManager is left unchanged.
 */
package com.torratix.dtcommon.skin;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Gets one position fix from the location service, stores it in CityManager, posts PageShowEvent
 * and tells the listeners (onLocationLoaded, or onLocationFailed).
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    /**
     * addListener keeps this list free of nulls and duplicates; setListener replaces the whole
     * list.
     */
    private final List<DataRefreshable> listeners = new ArrayList<>();
    private AMapLocationClient client;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /** Makes the listener the only one (null removes all). */
    public void setListener(DataRefreshable listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setCallback(DataRefreshable listener) {
        setListener(listener);
    }

    public void addListener(DataRefreshable listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataRefreshable listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (client == null) {
            client = new AMapLocationClient(AppUtils.getContext());
            // setOnceLocation makes each startLocation deliver one fix rather than a stream.
            client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
            client.setLocationListener(this::onLocation);
        }
        client.startLocation();
    }

    public void start() {
        startLocation();
    }

    public void stopLocation() {
        // Before the first start there is no client, and stopping does nothing.
        if (client != null) {
            client.stopLocation();
        }
    }

    public void stop() {
        stopLocation();
    }

    private void onLocation(AMapLocation location) {
        // Copied first so a listener that removes itself during its callback doesn't disturb the
        // loop.
        List<DataRefreshable> targets = new ArrayList<>(listeners);
        // A null fix, or any error code other than LOCATION_SUCCESS, counts as failure.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            CityManager.getInstance().setRealLocation(location.getLatitude(), location.getLongitude(), location.getAddress());
            EventBus.getDefault().post(new PageShowEvent());
            for (DataRefreshable l : targets) {
                l.onLocationLoaded();
            }
        } else {
            for (DataRefreshable l : targets) {
                l.onLocationFailed();
            }
        }
    }
}
