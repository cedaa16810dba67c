/*
 * Fetches a bus-code token from the backend and hands it to a caller-supplied callback, and
 * separately initialises the real-name authentication SDK from app configuration. Both token paths
 * share one request builder. getCachedBusCodeToken keeps the token in shared preferences under
 * "bus_code_token" and only calls the network when that value is empty, while requestBusCodeToken
 * always fetches and never stores. clearBusCodeToken empties the stored value so the next cached
 * lookup fetches again.
 */
package com.torratix.dtcommon.manager;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.BusCodeTokenBean;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.realnameauthentication.sdk.auth.AuthRequestBuilder;
import com.torratix.realnameauthentication.sdk.auth.AuthService;

import io.reactivex.Observable;

/**
 * 公交刷码
 */
public class BusCodeManager {
    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and JVM class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder {
        private static final BusCodeManager INSTANCE = new BusCodeManager();
    }

    public static BusCodeManager getInstance() {
        return BusCodeManager.InstanceHolder.INSTANCE;
    }

    /**
     * Network results arrive on the main thread; a cached token is delivered synchronously on the
     * caller's thread.
     */
    public interface BusCodeCallback {
        void onSuccess(String token);

        void onFailure(String error);
    }


    public static final String RET_CODE_KEY = "ret_code";
    public static final String RET_MSG_KEY = "ret_msg";
    public static final String SUCCESS_CODE = "90000";

    /**
     * Without a configured access id, nothing is passed to AuthService. The city code int from
     * ServiceConfigManager is sent as its decimal string.
     */
    public void initRealNameAuth() {
        if (TextUtils.isEmpty(AppConfig.getInstance().getAccessId())) return;
        // 创建请求对象
        AuthRequestBuilder builder = new AuthRequestBuilder()
                .setAccessId(AppConfig.getInstance().getAccessId())
                .setAccessSecret(AppConfig.getInstance().getAccessSecret())
                .setUserKey(AppUtils.getUserKey())
                .setCityCode(String.valueOf(ServiceConfigManager.getInstance().getCityCode()));
        AuthService.getInstance().init(AppUtils.getContext(), builder);
    }

    /**
     * 构建获取公交码token的请求
     */
    private Observable<BusCodeTokenBean> buildBusCodeTokenRequest() {
        // The request carries only the access id. subscribeOn runs it on the RxJava io scheduler,
        // and each caller adds its own observeOn.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("accessId", AppConfig.getInstance().getAccessId());
        return RetrofitManager.getInstance().create(ApiService.class)
                .getBusCodeToken(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public void requestBusCodeToken(BusCodeCallback callback) {
        // With a null callback, no request is sent at all.
        if (callback != null)
            buildBusCodeTokenRequest()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object o) {
                            handleToken((BusCodeTokenBean) o);
                        }


                        public void handleToken(BusCodeTokenBean tokenBean) {
                            // A null bean or an empty item counts as failure, so onSuccess never
                            // receives an empty token.
                            if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getItem())) {
                                callback.onSuccess(tokenBean.getItem());
                            } else {
                                callback.onFailure("空数据");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.e("RealNameAuthManager", throwable.getMessage());
                            // Errors report the same fixed message as an empty response; the
                            // throwable's message goes only to the log.
                            callback.onFailure("空数据");
                        }
                    });
    }



    public void getCachedBusCodeToken(BusCodeCallback callback) {
        if (callback != null) {
            // The empty default means nothing is cached, which is also what clearBusCodeToken
            // writes.
            String cacheToken = SpUtils.getString("bus_code_token", "");
            if (!TextUtils.isEmpty(cacheToken)) {
                callback.onSuccess(cacheToken);
            } else {
                buildBusCodeTokenRequest()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseConsumer() {
                            @Override
                            public void onNext(Object o) {
                                handleToken((BusCodeTokenBean) o);
                            }

                            public void handleToken(BusCodeTokenBean tokenBean) {
                                if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getItem())) {
                                    // The token is stored before onSuccess, so a lookup made from
                                    // inside the callback already finds it.
                                    SpUtils.putString("bus_code_token", tokenBean.getItem());
                                    callback.onSuccess(tokenBean.getItem());
                                } else {
                                    callback.onFailure("空数据");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LogUtils.e("RealNameAuthManager", throwable.getMessage());
                                // Here onFailure gets the throwable's own message, which may be
                                // null.
                                callback.onFailure(throwable.getMessage());
                            }
                        });
            }
        }
    }

    public void clearBusCodeToken() {
        SpUtils.putString("bus_code_token", "");
    }
}
