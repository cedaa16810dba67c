package com.torratix.hybridengine.net.service;

import com.torratix.dtcommon.bean.AlipayOrder;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The page's order address answers with the signed Alipay order string.
 */
public interface PayService {

    @GET
    Observable<AlipayOrder> getAlipayOrder(@Url String url);
}
