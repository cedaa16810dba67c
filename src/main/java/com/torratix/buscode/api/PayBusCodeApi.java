/*
 * Retrofit endpoints that return RxJava Observables: one form-encoded POST that sends an accessId
 * field, and two GETs that take no parameters.
 */
package com.torratix.buscode.api;

import com.torratix.buscode.bean.PayBusCodeBizData;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PayBusEquity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PayBusCodeApi {

    @FormUrlEncoded
    @POST("/v2/qrcode/enableQrcodeCoupon")
    Observable<CommonResult> enableQrcodeCoupon(@Field("accessId") String accessId);

    @GET("/v2/alipay/getAlipayInsideUrl")
    Observable<PayBusCodeBizData> getAlipayInsideUrl();

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @GET("busEquity/getBusEquityList")
    Observable<PayBusEquity> getBusEquityList();
}
