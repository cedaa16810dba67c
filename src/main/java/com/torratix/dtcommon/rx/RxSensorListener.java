package com.torratix.dtcommon.rx;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import io.reactivex.subjects.PublishSubject;

/**
 * Sensor listener that publishes the first value of each reading (for the orientation sensor:
 * the azimuth in degrees).
 */
public class RxSensorListener implements SensorEventListener {
    final PublishSubject<Float> values = PublishSubject.create();

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null && event.values != null && event.values.length > 0) {
            values.onNext(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
