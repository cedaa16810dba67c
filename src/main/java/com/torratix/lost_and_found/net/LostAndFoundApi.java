package com.torratix.lost_and_found.net;

import com.torratix.lost_and_found.bean.LostAndFoundDetailInfo;
import com.torratix.lost_and_found.bean.LostAndFoundInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Server calls of the lost-and-found pages, made through RetrofitManager like ApiService.
 */
public interface LostAndFoundApi {
    /**
     * One page (1-based) of lost-and-found notices of the current city, newest first.
     */
    @GET("lostandfound/list")
    Observable<LostAndFoundInfo> getLostAndFoundList(@Query("cityCode") String cityCode, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * One notice by its id (the detail page).
     */
    @GET("lostandfound/detail")
    Observable<LostAndFoundDetailInfo> getLostAndFoundDetail(@Query("id") String id);
}
