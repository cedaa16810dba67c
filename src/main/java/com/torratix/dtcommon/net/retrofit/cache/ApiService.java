/*
 * Declares the main backend endpoints as a Retrofit interface. RetrofitManager.create turns it
 * into a client: its Gson converter parses each JSON answer into the named bean, and its RxJava2
 * adapter returns that bean as an Observable that sends the request on each subscription. Paths
 * resolve against the base URL. The common parameters travel as headers from the interceptor
 * unless a caller also puts them in its map. Methods that take a map expect the caller to fill it;
 * ParamsUtils.prepare drops empty keys and null values, which a @QueryMap or @FieldMap would
 * reject.
 */
package com.torratix.dtcommon.net.retrofit.cache;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.AdvertSkip;
import com.torratix.dtcommon.bean.BusCodeTokenBean;
import com.torratix.dtcommon.bean.BusStationInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.CheckTokenValidInfo;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FeedbackByIdInfo;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MessageInfo;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.bean.VersionInfo;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's main backend API (paths relative to the base URL).
 */
public interface ApiService {

    // ---- start-up, version, download

    @GET("api/startPage")
    Observable<StartPageInfo> getStartPage();

    @GET("api/advertSkip")
    Observable<AdvertSkip> getAdvertSkip();

    @GET("api/version")
    Observable<VersionInfo> getVersionInfo(@Query("versionCode") String versionCode);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The coordinates go as query text, for example lat=31.2&lng=121.4.
     */
    @GET("api/cities")
    Observable<CitiesInfo> getCities(@Query("lat") double lat, @Query("lng") double lng);

    // ---- bus lines and stations

    @GET("api/bus/lineDetail")
    Observable<BuslineDetailInfo> getBuslineDetail(@QueryMap Map<String, String> params);

    /**
     * This and getStationStops parse into the same BusStationInfo bean.
     */
    @GET("api/bus/stationInfo")
    Observable<BusStationInfo> getStationInfo(@QueryMap Map<String, String> params);

    @GET("api/bus/stationStops")
    Observable<BusStationInfo> getStationStops(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: each map entry becomes one field in the body.
     */
    @FormUrlEncoded
    @POST("api/history/add")
    Observable<AddHistoryInfo> addHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/favourite/add")
    Observable<AddFavouritInfo> addFavourite(@Field("keyId") int keyId, @Field("createdBy") String createdBy);

    /**
     * The boolean goes into the form as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/favourite/remove")
    Observable<CommonResult> removeFavourite(@Field("id") String id, @Field("isStation") boolean isStation);

    // ---- feedback

    @POST("api/feedback/upload")
    Observable<CommonResult> uploadFeedback(@Body MultipartBody body);

    @GET("api/feedback/list")
    Observable<FeedbackInfo> getFeedbackList();

    @GET("api/feedback/detail")
    Observable<FeedbackByIdInfo> getFeedbackById(@Query("id") int id);

    /**
     * The id is a long here but an int in getFeedbackById.
     */
    @FormUrlEncoded
    @POST("api/feedback/rate")
    Observable<CommonResult> rateFeedback(@Field("id") long id, @Field("rating") int rating);

    @FormUrlEncoded
    @POST("api/feedback/reply")
    Observable<CommonResult> updateFeedback(@FieldMap Map<String, String> params);

    // ---- messages

    @GET("api/message/latest")
    Observable<MessageInfo> getMessageInfo();

    @GET("api/message/list")
    Observable<InformationInfo> getMessageList(@Query("type") String type, @Query("accountId") int accountId, @Query("pageSize") int pageSize);

    /**
     * isAll is sent as an int, not as a boolean like isStation above.
     */
    @FormUrlEncoded
    @POST("api/message/read")
    Observable<CommonResult> markMessageRead(@Field("msgId") long msgId, @Field("isAll") int isAll);

    @GET("api/message/busLine")
    Observable<BuslineInformationInfo> getBusLineInfo(@Query("id") int id);

    // ---- user, carbon coins, bus code

    @GET("api/user/checkToken")
    Observable<CheckTokenValidInfo> checkTokenValid(@QueryMap Map<String, String> params);

    @GET("api/carbon/information")
    Observable<CarbonInformation> getCarbonInformation();

    @FormUrlEncoded
    @POST("api/carbon/reportShare")
    Observable<CommonResult> reportShare(@Field("carbonCoinTaskVer") String carbonCoinTaskVer);

    @FormUrlEncoded
    @POST("api/carbon/userShare")
    Observable<CommonResult> userShare(@Field("stage") String stage, @Field("carbonCoinTaskVer") String carbonCoinTaskVer);

    @FormUrlEncoded
    @POST("api/carbon/finishTask")
    Observable<CommonResult> finishCarbonCoinTask(@Field("taskId") int taskId);

    /**
     * Answers with a BusCodeTokenBean rather than a CommonResult; all fields come from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("api/busCode/token")
    Observable<BusCodeTokenBean> getBusCodeToken(@FieldMap Map<String, String> params);
}
