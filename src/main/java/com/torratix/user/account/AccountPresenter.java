/*
 * Drives the account screen by calling TransferApi through Retrofit and RxJava. Network and
 * preference work runs on the io scheduler, and results reach the view on the main thread behind a
 * getView() check. The remind (ring) setting is kept in the "remind_type" preference, which both
 * loadRemindType and updateRemindType write back after mapping it to a label. WeChat and Alipay
 * logins each get platform credentials, then both end at the same thirdPartyLogin endpoint. A
 * returned PersonInfo is saved through ServiceConfigManager only when it carries a non-empty
 * token. unbindAlipay clears the stored Alipay keys, and loadRefundAccount fetches the refund
 * account for display.
 */
package com.torratix.user.account;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.AppSettingInfo;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;
import com.torratix.dtcommon.manager.ServiceConfigManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.payment.manager.BusCardOperator;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter extends AccountContract.AccountPresenterBase {
    /**
     * Passed to showLoginResult so the view can tell which login flow produced the PersonInfo it
     * receives.
     */
    public static final int ALIPAY_LOGIN_TYPE = 1;
    public static final int WECHAT_LOGIN_TYPE = 2;
    /**
     * Shown only for remind type 5; CLOUD_RING_LABEL covers 4, every other value, and an empty or
     * missing value.
     */
    private static final String SYSTEM_RING_LABEL = "系统铃声";
    private static final String CLOUD_RING_LABEL = "小云铃声";
    /**
     * The view given at construction; callbacks use it directly once getView() has returned
     * non-null.
     */
    private AccountContract.AccountView view;

    public AccountPresenter(AccountContract.AccountView view) {
        this.view = view;
    }

    /**
     * Sends the chosen type under the key "notifyType", together with the stored "deviceId" (empty
     * string if none). It then uses the value the server echoes back, not the argument: that value
     * is cached in "remind_type" and turned into a label. For example, a response value of "5"
     * stores 5 and shows SYSTEM_RING_LABEL.
     */
    @Override
    public void updateRemindType(int remindType) {
        RetrofitManager.getInstance().create(TransferApi.class)
                .updateAppSetting(String.valueOf(remindType), "notifyType",
                        SpUtils.getString("deviceId", ""))
                .subscribeOn(Schedulers.io())
                .map(new Function<AppSettingInfo, String>() {
                    @Override
                    public String apply(AppSettingInfo info) throws Exception {
                        String type = info.getItem().getValue();
                        String typeName = CLOUD_RING_LABEL;
                        // An empty value keeps CLOUD_RING_LABEL and leaves the cached preference
                        // untouched. A non-numeric value makes parseInt throw, and the stream ends
                        // in onError.
                        if (!TextUtils.isEmpty(type)) {
                            int value = Integer.parseInt(type);
                            SpUtils.putInt("remind_type", value);
                            // default shares case 4's branch, so any value other than 5 gives
                            // CLOUD_RING_LABEL. A value of 7, for example, is still stored as 7
                            // but shown with the cloud label.
                            switch (value) {
                                default:
                                case 4:
                                    typeName = CLOUD_RING_LABEL;
                                    break;
                                case 5:
                                    typeName = SYSTEM_RING_LABEL;
                                    break;
                            }

                        }
                        return typeName;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    // The loading indicator is turned on at subscription and off in both onNext
                    // and onError, so a failed request does not leave it showing.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(String typeName) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showRemindType(typeName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    public void loginWithWechat(Activity activity) {
        final WeakReference<Activity> actRef = new WeakReference<>(activity);
        // Starts WeChat OAuth on the activity taken from the weak reference. The callback map's
        // lowercase keys (openid, access_token, refresh_token, unionid) are renamed to the
        // server's camelCase parameter names.
        UMShareAPI.get(actRef.get()).doOauthVerify(actRef.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // No request is made when the view is gone or the platform returned no data. A key
                // missing from the map becomes a null value in params.
                if (getView() != null && map != null && !map.isEmpty()) {
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("openId", map.get("openid"));
                    params.put("accessToken", map.get("access_token"));
                    params.put("refreshToken", map.get("refresh_token"));
                    params.put("unionId", map.get("unionid"));
                    // "appWechat" tells the shared thirdPartyLogin endpoint which platform issued
                    // the tokens; the Alipay flow sends "alipay" instead.
                    params.put("thirdPlatform", "appWechat");

                    RetrofitManager.getInstance().create(TransferApi.class)
                            .thirdPartyLogin(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<PersonInfo>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(PersonInfo personInfo) {
                                    if (getView() != null) {
                                        // Only a response with a non-empty token is persisted, but
                                        // the view is told either way so it can handle a login
                                        // without a token. Unlike the Alipay flow, the save here
                                        // runs on the main thread.
                                        if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                                            ServiceConfigManager.getInstance().savePersonInfo(personInfo);
                                        }
                                        view.showLoginResult(personInfo, WECHAT_LOGIN_TYPE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Chains four steps: fetch the Alipay auth info from the server, run the Alipay SDK
     * authorisation, keep only a successful result, and exchange its auth code for a PersonInfo.
     * The view must be an Activity, because the SDK step casts it; otherwise a ClassCastException
     * reaches onError.
     */
    @Override
    public void loginWithAlipay() {
        RetrofitManager.getInstance().create(TransferApi.class)
                .getAlipayUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(AlipayUserInfo alipayUserInfo) throws Exception {
                        // The item is itself a JSON string. Gson decodes it into
                        // AlipayUserInfoDetail, whose infoStr is what the SDK needs.
                        String origin = alipayUserInfo.getItem();
                        AlipayUserInfoDetail detail = new Gson().fromJson(origin, AlipayUserInfoDetail.class);
                        return detail.getInfoStr();
                    }
                })
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {
                        LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());
                        // subscribeOn(Schedulers.io()) applies to this whole upstream chain, so
                        // the synchronous authV2 call waits on an io thread and never on the UI
                        // thread.
                        return new AuthTask((Activity) view).authV2(s, true);
                    }
                })
                .map(new Function<Map<String, String>, AlipayAuthResult>() {
                    @Override
                    public AlipayAuthResult apply(Map<String, String> map) throws Exception {
                        LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                        return new AlipayAuthResult(map, true);
                    }
                })
                .filter(new Predicate<AlipayAuthResult>() {
                    @Override
                    public boolean test(AlipayAuthResult alipayAuthResult) throws Exception {
                        LogUtils.debug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                        // Only a resultStatus of "9000" together with a resultCode of "200"
                        // passes. Any other result is dropped, so the stream completes without
                        // onNext and the view gets neither a login result nor an error.
                        return TextUtils.equals(alipayAuthResult.getResultStatus(), "9000")
                                && TextUtils.equals(alipayAuthResult.getResultCode(), "200");
                    }
                })
                .map(new Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(AlipayAuthResult alipayAuthResult) throws Exception {
                        return alipayAuthResult.getAuthCode();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(String s) throws Exception {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("authCode", s);
                        params.put("thirdPlatform", "alipay");

                        return RetrofitManager.getInstance().create(TransferApi.class)
                                .thirdPartyLogin(params);
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                            ServiceConfigManager.getInstance().savePersonInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        if (getView() != null) {
                            view.showLoginResult(personInfo, ALIPAY_LOGIN_TYPE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reads the cached "remind_type" first, where 0 (the default when nothing is saved) means "ask
     * the server". Observable.just reads the preference when the method is called, on the caller's
     * thread, not on the io scheduler.
     */
    @Override
    public void loadRemindType() {
        // 获取本地配置
        Observable.just(SpUtils.getInt("remind_type", 0))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<AppSettingInfo>>() {
                    @Override
                    public ObservableSource<AppSettingInfo> apply(Integer localTuneTypt)
                            throws Exception {
                        // With a stored 0, getAppSetting(deviceId, "notifyType") is called. With a
                        // stored 5, no request is made; a synthetic AppSettingInfo carrying value
                        // "5" and result 0 flows into the same mapping as a server reply.
                        if (localTuneTypt == 0) {
                            LogUtils.debug("SettingPresenter", "从服务器获取");
                            return RetrofitManager
                                    .getInstance()
                                    .create(TransferApi.class)
                                    .getAppSetting(SpUtils.getString("deviceId", ""),
                                            "notifyType");
                        } else {
                            LogUtils.debug("SettingPresenter", "从本地获取");
                            AppSettingInfo appSettingInfo = new AppSettingInfo();
                            AppSettingInfo.ItemBean itemBean = new AppSettingInfo.ItemBean();
                            itemBean.setValue(String.valueOf(localTuneTypt));
                            appSettingInfo.setItem(itemBean);
                            appSettingInfo.setResult(0);
                            return Observable.just(appSettingInfo);
                        }
                    }
                })
                .map(new Function<AppSettingInfo, String>() {
                    @Override
                    public String apply(AppSettingInfo appSettingInfo) throws Exception {
                        AppSettingInfo.ItemBean item = appSettingInfo.getItem();
                        String typeStr = CLOUD_RING_LABEL;
                        if (item != null && !TextUtils.isEmpty(item.getValue())) {
                            int type = Integer.parseInt(item.getValue());
                            // Writing the value back caches a server answer, so later calls skip
                            // the network; on the local path it rewrites the same number. A server
                            // value of 0 is stored as 0, so the next call asks the server again.
                            SpUtils.putInt("remind_type", type);
                            // Same mapping as updateRemindType: only 5 changes the label from
                            // CLOUD_RING_LABEL to SYSTEM_RING_LABEL.
                            switch (type) {
                                case 4:
                                default:
                                    break;
                                case 5:
                                    typeStr = SYSTEM_RING_LABEL;
                                    break;
                            }
                        }
                        return typeStr;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (getView() != null) {
                            view.showRemindType(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The three Alipay keys are overwritten with empty strings (not removed) before
     * runBusAction(6) runs, so they are cleared whatever that action returns. Its OperationResult
     * is received and ignored.
     */
    @Override
    public void unbindAlipay() {
        SpUtils.putString("alipayUserId", "");
        SpUtils.putString("authToken", "");
        SpUtils.putString("alipayCardType", "");
        BusCardOperator.runBusAction(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<OperationResult>() {

                    @Override
                    public void onNext(OperationResult operationResult) {
                    }
                });
    }

    /**
     * Requests the refund account with an empty parameter map and hands the result to
     * showRefundAccount, without any loading indicator.
     */
    @Override
    public void loadRefundAccount() {
        ArrayMap<String, String> params = new ArrayMap<>();
        RetrofitManager.getInstance().create(TransferApi.class)
                .getRefundAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RefundAccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RefundAccountInfo refundAccountInfo) {
                        if (getView() != null) {
                            view.showRefundAccount(refundAccountInfo);
                        }
                    }
                });
    }
}
