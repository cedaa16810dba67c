/*
 * Declares the account endpoints as a Retrofit interface in the same style as ApiService, with
 * each call returning an Observable of the parsed bean. Two pairs of methods hit the same path:
 * getCommonPositions with getPositions, and addCommonPosition with addPosition. Either name in a
 * pair sends an identical request. The api/user/setting path is read with GET and written with a
 * form POST.
 */
package com.torratix.dtcommon.net.retrofit.cache;

import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AppSettingInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Backend API of the user's account: profile, sign-in, settings and common positions (home,
 * company) used by the transfer page.
 */
public interface TransferApi {

    @GET("api/user/info")
    Observable<PersonInfo> getPersonInfo();

    @FormUrlEncoded
    @POST("api/user/updateInfo")
    Observable<CommonResult> updatePersonInfo(@FieldMap Map<String, String> params);

    /**
     * The caller builds the multipart body, part names included, and Retrofit sends it unchanged.
     */
    @POST("api/user/avatar")
    Observable<CommonResult> uploadAvatar(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("api/user/verifyCode")
    Observable<CommonResult> verifyCode(@Field("code") String code);

    /**
     * Unlike updatePersonInfo, which returns a CommonResult, this and updateUserExtra answer with
     * a PersonInfo bean.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<PersonInfo> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/updateExtra")
    Observable<PersonInfo> updateUserExtra(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/thirdPartyLogin")
    Observable<PersonInfo> thirdPartyLogin(@FieldMap Map<String, String> params);

    @GET("api/user/alipayInfo")
    Observable<AlipayUserInfo> getAlipayUserInfo();

    @GET("api/user/refundAccount")
    Observable<RefundAccountInfo> getRefundAccount(@QueryMap Map<String, String> params);

    @GET("api/user/setting")
    Observable<AppSettingInfo> getAppSetting(@Query("deviceId") String deviceId, @Query("key") String key);

    /**
     * The field order differs from getAppSetting's parameter order; form fields are named, so only
     * the names matter.
     */
    @FormUrlEncoded
    @POST("api/user/setting")
    Observable<AppSettingInfo> updateAppSetting(@Field("value") String value, @Field("key") String key, @Field("deviceId") String deviceId);

    @POST("api/feedback/submit")
    Observable<CommonResult> submitFeedback(@Body MultipartBody body);

    // ---- common positions (the same list under two names)

    @GET("api/position/list")
    Observable<CommonPositionInfo> getCommonPositions();

    @GET("api/position/list")
    Observable<CommonPositionInfo> getPositions();

    @FormUrlEncoded
    @POST("api/position/add")
    Observable<CommonResult> addCommonPosition(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/position/add")
    Observable<CommonResult> addPosition(@FieldMap Map<String, String> params);

    /**
     * Deletes by the int id of an entry returned by the position-list calls.
     */
    @FormUrlEncoded
    @POST("api/position/delete")
    Observable<CommonResult> deletePosition(@Field("id") int id);
}
