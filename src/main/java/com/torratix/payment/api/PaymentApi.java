/*
 * Retrofit declarations for the Alipay ride-code backend calls and the bus-equity list and detail
 * calls; each returns an RxJava Observable of the parsed reply. The Alipay paths start with "/" so
 * Retrofit resolves them from the host root, while the busEquity paths are relative to the base
 * URL's path.
 */
package com.torratix.payment.api;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.payment.bean.PayBusEquityDetails;
import com.torratix.payment.bean.PaymentAuthBizData;
import com.torratix.payment.bean.PaymentToken;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付宝 inside 乘车码与乘车权益接口
 */
public interface PaymentApi {

    @GET("/v2/alipay/getAuthBizData")
    Observable<PaymentAuthBizData> getAuthBizData();

    @GET("/v2/alipay/getToken")
    Observable<PaymentToken> getToken(@Query("authCode") String authCode);

    /**
     * Each map entry becomes one form-encoded field; Retrofit rejects null keys or values.
     */
    @FormUrlEncoded
    @POST("/v2/alipay/reportStatus")
    Observable<AppIdentInfo> reportStatus(@FieldMap ArrayMap<String, String> map);

    @FormUrlEncoded
    @POST("/v2/alipay/reportDeviceStatus")
    Observable<AppIdentInfo> reportDeviceStatus(@FieldMap ArrayMap<String, String> map);

    @FormUrlEncoded
    @POST("/v2/alipay/reportCodeUpdate")
    Observable<CommonResult> reportCodeUpdate(@FieldMap ArrayMap<String, String> map);

    @GET("busEquity/getBusEquityList")
    Observable<PayBusEquity> getBusEquity();

    /**
     * id goes out as the query parameter id; BusEquityDetailsPresenter.loadDetails consumes the
     * reply.
     */
    @GET("busEquity/getBusEquityDetail")
    Observable<PayBusEquityDetails> getBusEquityDetails(@Query("id") int id);
}
