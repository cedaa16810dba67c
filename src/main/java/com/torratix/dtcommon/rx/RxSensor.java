package com.torratix.dtcommon.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sensor readings as an Observable on the main thread.
 */
public class RxSensor {

    public static Observable<Float> observe(RxSensorListener listener) {
        return listener.values.observeOn(AndroidSchedulers.mainThread());
    }
}
