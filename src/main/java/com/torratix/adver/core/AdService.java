package com.torratix.adver.core;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad server: one advert for a position, and exposure/click reports for a served advert.
 */
public interface AdService {

    @GET("/v2/ad/load")
    Observable<AdManager.AdverData> loadAd(@Query("posId") String posId);

    @GET("/v2/ad/report")
    Observable<ResponseBody> report(@Query("cid") String cid, @Query("event") String event);
}
