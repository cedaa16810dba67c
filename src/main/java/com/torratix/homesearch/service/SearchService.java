package com.torratix.homesearch.service;

import com.torratix.dtcommon.bean.SearchStopInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search of the search page: stations whose name, or a line through them, holds the keyword, and
 * the lines whose name holds it.
 */
public interface SearchService {
    @GET("bus/searchStops")
    Observable<SearchStopInfo> searchStops(@Query("keyword") String keyword);
}
