/*
 * Fetches the home floating icon by building the Retrofit Api from RetrofitManager on each call.
 * The request runs when the returned Observable is subscribed.
 */
package com.torratix.ride.ride_service.api;

import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.ride.ride_service.bean.HomeIcon;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 首页悬浮图标服务
 */
public class HomeIconService {

    interface Api {
        @GET("cloud/getHomeIcon")
        Observable<HomeIcon> getHomeIcon();
    }

    public Observable<HomeIcon> getHomeIcon() {
        return RetrofitManager.getInstance().create(Api.class).getHomeIcon();
    }
}
