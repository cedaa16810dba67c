// Stand-in for the AMap location SDK (device position): each startLocation delivers one fix on
// the main looper, read from System property "amap.location" ("lat,lng"); default: Pingdu city
// centre (with its address). A malformed setting answers a failed fix (ERROR_CODE_INVALID_PARAMETER).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";
    public static final double DEFAULT_LAT = 36.7868, DEFAULT_LNG = 119.9597;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, whereas the SDK uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                AMapLocation fix = readFix();
                if (option.isOnceLocation()) started = false;
                if (listener != null) listener.onLocationChanged(fix);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    /**
     * Unlike the SDK, no device is located, and the address is filled in only for the default fix,
     * whatever setNeedAddress asked for.
     */
    static AMapLocation readFix() {
        AMapLocation fix = new AMapLocation("lbs");
        String s = System.getProperty(PROPERTY);
        double lat = DEFAULT_LAT, lng = DEFAULT_LNG;
        if (s != null && !s.trim().isEmpty()) {
            try {
                String[] p = s.split(",");
                lat = Double.parseDouble(p[0].trim());
                lng = Double.parseDouble(p[1].trim());
            } catch (RuntimeException e) {
                fix.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
                return fix;
            }
        } else {
            fix.setAddress("山东省青岛市平度市");
        }
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
