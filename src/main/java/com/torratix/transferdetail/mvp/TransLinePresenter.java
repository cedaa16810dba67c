/*
 * Drives the map page for one transfer plan. loadLocation reads the cached location and hands it
 * to the view. attachMap stores the map and reports its zoom after each camera move, and
 * updateCamera animates the stored map. updateCamera does nothing until attachMap has been given a
 * non-null map.
 */
package com.torratix.transferdetail.mvp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 单个方案的地图页：定位、镜头移动，并把缩放级别变化告诉界面
 */
public class TransLinePresenter extends BasePresenter {

    private final TransLineContract.TransLineView view;
    private AMap aMap;

    public TransLinePresenter(TransLineContract.TransLineView view) {
        this.view = view;
    }

    public void loadLocation() {
        LocalDataCache.getInstance().getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LocationInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // No onError is overridden, so a failed location read is not passed to the
                    // view.
                    @Override
                    public void onNext(LocationInfo info) {
                        if (getView() != null) {
                            view.showLocation(info);
                        }
                    }
                });
    }

    public void attachMap(AMap map) {
        this.aMap = map;
        if (map == null) {
            return;
        }
        // Only the end of a move is reported, so the view gets one zoom value per move rather than
        // one per intermediate camera change.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (getView() != null) {
                    view.onZoomChanged(position.zoom);
                }
            }
        });
    }

    public void updateCamera(CameraUpdate update) {
        if (aMap != null) {
            aMap.animateCamera(update);
        }
    }
}
