/*
 * Retrofit endpoint that fetches the ad configuration, sending the given type as a query
 * parameter.
 */
package com.torratix.advert.service;

import com.torratix.advert.data.AdvertInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 简介:请求广告配置信息
 */
public interface AdvertService {

    @GET("/v2/ad/getAdInfo")
    Observable<AdvertInfo> getAdInfo(@Query("type") String type);

}
