/*
 * Retrofit interface for the home page's network calls, each a GET on a path relative to the
 * client's base URL with @Query arguments appended as query parameters. Most methods return RxJava
 * Observables for callers to subscribe to; the home-icons call instead takes a Kotlin Continuation
 * and returns Object, the Java view of a suspend function, so it is called from a coroutine.
 */
package com.torratix.home.service;

import com.torratix.home.view.banner.bean.BannerBean;
import com.torratix.home.view.bus.bean.StationResult;
import com.torratix.home.view.bus.bean.StopResult;
import com.torratix.home.view.diamondkong.bean.DiamondKongBean;
import com.torratix.home.view.recommend.bean.RecommendBean;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DynamicHomeService {

    @GET("cloud/getHomeIcons")
    Object getHomeIcons(Continuation<? super DiamondKongBean> continuation);

    // 获取轮播
    @GET("cloud/getBanners")
    Observable<BannerBean> getBanners();

    // 获取推荐
    @GET("operateRec/getOperateRecList")
    Observable<RecommendBean> getOperateRecList(@Query("type") int type);

    // 获取公交数据接口
    @GET("bus/getNearbyStops")
    Observable<StationResult> getNearbyStops(@Query("lng") double lng, @Query("lat") double lat,
                                             @Query("radius") int radius,
                                             @Query("stopCount") int stopCount);

    // 获取线路列表
    @GET("bus/getNearbyStopRoutes")
    Observable<StopResult> getNearbyStopRoutes(@Query("lng") double lng, @Query("lat") double lat,
                                               @Query("radius") int radius,
                                               @Query("stopId") String stopId);
}
