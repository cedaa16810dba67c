package com.torratix.home.service;

import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.home.view.metro.MetroResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the home modules that DynamicHomeService does not declare (notice, metro).
 */
public interface HomeModuleService {

    // 首页公告
    @GET("cloud/getHomeNotices")
    Observable<HomeNoticeInfo.ItemBean> getHomeNotices();

    // 附近地铁站
    @GET("metro/getNearbyMetros")
    Observable<MetroResult> getNearbyMetros(@Query("lng") double lng, @Query("lat") double lat);
}
