package com.torratix.homemap.net;

import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.torratix.homemap.bean.PoiInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Server calls of the map pages, made through RetrofitManager like ApiService.
 */
public interface MapApi {
    /**
     * Entries of the periphery grid for a city.
     */
    @GET("map/surroundings")
    Observable<MapSurroundings> getSurroundings(@Query("cityCode") String cityCode);

    /**
     * The advert under the periphery grid for a city.
     */
    @GET("map/surroundings/advert")
    Observable<MapSurroundingAd> getSurroundingAd(@Query("cityCode") String cityCode);

    /**
     * POI categories with their entries for the "more" page.
     */
    @GET("map/poi/categories")
    Observable<List<PoiInfo>> getPoiCategories(@Query("cityCode") String cityCode);
}
