/*
 * Drives the bridge screen's network work. Each public method builds a request through
 * RetrofitManager, runs it on the IO scheduler, switches to the main thread and ties the
 * subscription to the view's lifecycle before reporting back. checkTokenValid clears saved login
 * info when the token is not confirmed valid, and getAlipayOrder turns a loading indicator on and
 * off around an order request. userShare and finishCarbonCoinTask send requests whose results are
 * ignored. getAlipayUserInfoStr chains Alipay authorization into a third-party login and saves the
 * result, and view callbacks are guarded by getView() being non-null.
 */
package com.torratix.hybridengine.mvp;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayOrder;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.CheckTokenValidInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.manager.ServiceConfigManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.hybridengine.net.service.PayService;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BridgePresenter extends BridgeContract.AbstractPresenter {
    /**
     * Set once at construction and used for every callback. getAlipayUserInfoStr casts it to
     * Activity, so for that call it must be an Activity instance.
     */
    private BridgeContract.View mBridgeView;

    public BridgePresenter(BridgeContract.View bridgeView) {
        this.mBridgeView = bridgeView;
    }

    public void checkTokenValid() {
        // Sent empty, so the request carries no parameters from this side.
        ArrayMap<String, String> params = new ArrayMap<>();
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .checkTokenValid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mBridgeView))
                .subscribe(new BaseObserver<CheckTokenValidInfo>() {

                    @Override
                    public void onNext(CheckTokenValidInfo checkTokenValidInfo) {
                        // With no view the whole result is dropped, including the login-info
                        // clearing below.
                        if (getView() == null) {
                            return;
                        }
                        boolean isSuccess = false;
                        // A null response or a null item leaves isSuccess false, so a missing
                        // answer is treated like an invalid token. An item with isValid() false
                        // and a response with no item both clear the stored login info.
                        if (checkTokenValidInfo != null && checkTokenValidInfo.getItem() != null) {
                            isSuccess = checkTokenValidInfo.getItem().isValid();
                        }
                        if (!isSuccess) {
                            // token失效
                            ServiceConfigManager.getInstance().clearLoginInfo();
                        }
                    }

                    // The Disposable is not kept, so cancellation rests on the lifecycle binding
                    // above.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches an Alipay order for request string s and hands the view an AlipayOrderInfo that also
     * carries redirectUrl, orderId and isCancelDo unchanged.
     */
    public void getAlipayOrder(String s, String redirectUrl, String orderId, boolean isCancelDo) {
        RetrofitManager.getInstance()
                .create(PayService.class)
                .getAlipayOrder(s)
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayOrder, AlipayOrderInfo>() {
                    @Override
                    public AlipayOrderInfo apply(AlipayOrder alipayOrder) throws Exception {
                        return new AlipayOrderInfo(alipayOrder.getItem(), redirectUrl, orderId, isCancelDo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mBridgeView))
                .subscribe(new BaseObserver<AlipayOrderInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown as soon as the request is subscribed, and onNext and
                        // onError hide it again.
                        if (getView() != null) {
                            mBridgeView.isShowLoading(true);
                        }
                    }

                    @Override
                    public void onNext(AlipayOrderInfo alipayOrderInfo) {
                        if (getView() == null) {
                            return;
                        }
                        mBridgeView.isShowLoading(false);
                        mBridgeView.getAlipayInfo(alipayOrderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, even when the view is
                        // gone. Only hiding the loading indicator depends on the view.
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        mBridgeView.isShowLoading(false);
                    }
                });
    }


    @Override
    public void userShare(String stage) {
        // An empty or null stage is sent as "0", and any other value passes through unchanged,
        // with "02" as the fixed second argument.
        if (TextUtils.isEmpty(stage)) {
            stage = "0";
        }
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .userShare(stage, "02")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mBridgeView))
                .subscribe(new BaseConsumer<CommonResult>() {

                    // Empty, so the share response never reaches the view.
                    @Override
                    public void onNext(CommonResult commonResult) {

                    }
                });

    }

    /**
     * 完成碳币任务
     */
    public void finishCarbonCoinTask(int id) {
        // Reports task id as finished. The response is ignored and nothing is shown to the view.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .finishCarbonCoinTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mBridgeView))
                .subscribe(new BaseObserver<CommonResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getAlipayUserInfoStr() {
        // Runs a login chain in order: it fetches an info string, opens Alipay authorization with
        // it and keeps only a successful result. It then exchanges that result's auth code for a
        // PersonInfo through thirdPartyLogin, saves the login when a token is present, and reports
        // on the main thread.
        RetrofitManager.getInstance()
                .create(TransferApi.class)
                .getAlipayUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(AlipayUserInfo result) throws Exception {
                        // The item is itself a JSON string. It is parsed into AlipayUserInfoDetail
                        // to take out the info string passed to AuthTask.
                        String item = result.getItem();
                        Gson gson = new Gson();
                        AlipayUserInfoDetail alipayUserInfoDetail = gson.fromJson(item, AlipayUserInfoDetail.class);
                        return alipayUserInfoDetail.getInfoStr();
                    }
                }).map(new Function<String, Map<String, String>>() {
            @Override
            public Map<String, String> apply(String s) throws Exception {
                LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());
                // AuthTask needs an Activity, hence the cast. authV2 waits for the user's answer
                // and returns its fields as a map, and this step runs on the IO thread because
                // every step before observeOn does.
                return new AuthTask((Activity) mBridgeView).authV2(s, true);
            }
        }).map(new Function<Map<String, String>, AlipayAuthResult>() {
            @Override
            public AlipayAuthResult apply(Map<String, String> stringStringMap) throws Exception {
                LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                return new AlipayAuthResult(stringStringMap, true);
            }
        })
                .filter(new Predicate<AlipayAuthResult>() {
                    @Override
                    public boolean test(AlipayAuthResult alipayAuthResult) throws Exception {
                        LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                        // Only a result whose status is "9000" and code is "200" passes. Any other
                        // result is dropped, so authInfoSuccess is never called for it.
                        return TextUtils.equals(alipayAuthResult.getResultStatus(), "9000")
                                && TextUtils.equals(alipayAuthResult.getResultCode(), "200");
                    }
                })
                .map(new Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(AlipayAuthResult userInfoResult) throws Exception {
                        return userInfoResult.getAuthCode();
                    }
                }).flatMap(new Function<String, ObservableSource<PersonInfo>>() {
            @Override
            public ObservableSource<PersonInfo> apply(String authCode) throws Exception {
                ArrayMap<String, String> map = new ArrayMap<>();
                // The endpoint receives the auth code along with the platform it came from.
                map.put("authCode", authCode);
                map.put("thirdPlatform", "alipay");
                return RetrofitManager.getInstance().create(TransferApi.class).thirdPartyLogin(map);
            }
        })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        // Login info is saved only when the returned token is non-empty. This runs
                        // before observeOn, so it happens off the main thread and before the view
                        // is told.
                        if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                            ServiceConfigManager.getInstance().saveLoginInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(mBridgeView, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<PersonInfo>() {

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        // Only the view callback is skipped here when getView() returns null,
                        // because the login was already saved upstream.
                        if (getView() == null) return;
                        mBridgeView.authInfoSuccess(personInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }
}
