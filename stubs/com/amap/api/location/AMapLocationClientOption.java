// Stand-in for the AMap location SDK: location request options, only remembered.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation, needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
}
