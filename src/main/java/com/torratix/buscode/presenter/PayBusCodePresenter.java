/*
 * Drives the bus-code page. loadQrCode fetches the current user's bus-code token and stores it in
 * BusCodeClient, then either refreshes the code for the cached cardNo or requests the card list,
 * caches its first card and refreshes that. dispatch maps each result code to one view method and
 * ends the loading state first. Notices use the same token step but fail silently, while the
 * equity list and coupon call go through the Retrofit API on io threads, observed on the main
 * thread and bound to the view's lifecycle. startAutoRefresh schedules a delayed reload that runs
 * only while the view reports a valid code.
 */
package com.torratix.buscode.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torratix.buscode.api.PayBusCodeApi;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PayBusCodeNotice;
import com.torratix.buscode.config.ResultStrings;
import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.core.client.BusCodeClient;
import com.torratix.buscode.result.ApiResult;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.realnameauthentication.ui.ui.AuthFlowHolder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 乘车码：取公交码 token → 网关卡列表 → 刷新码，按返回码切换页面状态。
 */
public class PayBusCodePresenter extends BasePresenter<PayBusCodeContract.PayBusCodeView> {

    private final PayBusCodeContract.PayBusCodeView view;
    private final Gson gson = new Gson();
    /**
     * Card taken from the last card list; while non-empty, loadQrCode skips the list request and
     * refreshes this card. It is only assigned from a list result and is not cleared in this
     * class.
     */
    private String cardNo;
    /**
     * Pending timer from startAutoRefresh, kept so a later call can cancel it.
     */
    private Disposable autoRefresh;

    public PayBusCodePresenter(PayBusCodeContract.PayBusCodeView view) {
        this.view = view;
    }

    /**
     * Creates the Retrofit service on each call rather than holding one.
     */
    private PayBusCodeApi api() {
        return RetrofitManager.getInstance().create(PayBusCodeApi.class);
    }

    /**
     * The first item with adDispaly == 1 becomes the equity banner and all others go into the list
     * with type 1; e.g. A(0), B(1), C(1) give showEquity(B) and a list of A, C. A null reply or
     * item list shows nothing.
     */
    public void loadEquityList() {
        api().getBusEquityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<PayBusEquity>bindToLifecycle(view))
                .subscribe(new BaseConsumer<PayBusEquity>() {
                    @Override
                    public void onNext(PayBusEquity equity) {
                        if (equity == null || equity.getItem() == null) {
                            return;
                        }
                        ArrayList<PaymentMultipleItem> items = new ArrayList<>();
                        boolean advertShown = false;
                        for (PayBusEquity.ItemBean item : equity.getItem()) {
                            if (!advertShown && item.getAdDispaly() == 1) {
                                advertShown = true;
                                view.showEquity(item);
                            } else {
                                items.add(new PaymentMultipleItem(1, item));
                            }
                        }
                        view.showPaymentItems(items);
                    }
                });
    }

    /**
     * Token failures are not reported, and a non-success or empty result leaves the notices
     * unchanged; the extra is parsed as a JSON array of notices.
     */
    public void loadNotices() {
        withToken(new Runnable() {
            @Override
            public void run() {
                BusCodeClient.getInstance().requestScrollMessages(new Callbacks.ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        if (ResultStrings.CodeStrings.CODE_SUCCESS.equals(result.getCode()) && !TextUtils.isEmpty(result.getExtra())) {
                            List<PayBusCodeNotice> notices = gson.fromJson(result.getExtra(),
                                    new TypeToken<List<PayBusCodeNotice>>() {
                                    }.getType());
                            view.showNotices(notices);
                        }
                    }
                });
            }
        }, false);
    }

    public void loadQrCode() {
        // The configured bean is pushed before the request so the page can render while loading;
        // it may be null.
        view.setBusCodeBean(readBusCodeBean());
        view.setTrackingFlag(true);
        view.showLoading(true);
        withToken(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(cardNo)) {
                    refreshCode();
                    return;
                }
                BusCodeClient.getInstance().requestCardList(new Callbacks.ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        // List failures go through dispatch so they end loading and pick the same
                        // page as a failed refresh.
                        if (!ResultStrings.CodeStrings.CODE_SUCCESS.equals(result.getCode())) {
                            dispatch(result);
                            return;
                        }
                        try {
                            JSONArray cards = new JSONArray(result.getExtra());
                            // No cards means no card has been claimed, shown with the not-claimed
                            // code just as a dispatched result would be.
                            if (cards.length() == 0) {
                                finishLoading();
                                view.showCollarCard(null, ResultStrings.CodeStrings.CODE_NOT_CLAIMED);
                                return;
                            }
                            // Only the first card is used; optString gives an empty string when
                            // cardNo is missing, and an empty cardNo makes the next loadQrCode
                            // request the list again.
                            cardNo = cards.getJSONObject(0).optString("cardNo");
                            refreshCode();
                        } catch (Exception e) {
                            finishLoading();
                            view.showQrError(ResultStrings.MessageStrings.MSG_RESPONSE_FORMAT_ERROR);
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * Uses the cardNo field as it stands when called, so cardNo must be set first.
     */
    private void refreshCode() {
        BusCodeClient.getInstance().requestRefreshCode(cardNo, new Callbacks.ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                dispatch(result);
            }
        });
    }

    /** 按返回码把结果交给页面；errMsg 传的是返回码 */
    private void dispatch(ApiResult result) {
        // Loading ends before any branch, so every outcome clears the tracking flag and loading
        // state.
        finishLoading();
        String code = result.getCode();
        PayBusCodeGenCode genCode = null;
        // A missing or unparsable extra leaves genCode null, and that null is what each view
        // method receives.
        if (!TextUtils.isEmpty(result.getExtra())) {
            try {
                genCode = gson.fromJson(result.getExtra(), PayBusCodeGenCode.class);
            } catch (Exception ignore) {
            }
        }
        switch (code) {
            case ResultStrings.CodeStrings.CODE_SUCCESS:
                view.showQrCode(genCode);
                break;
            case ResultStrings.CodeStrings.CODE_NOT_CLAIMED:
                view.showCollarCard(genCode, code);
                break;
            case ResultStrings.CodeStrings.CODE_GO_RECHARGE:
            case ResultStrings.CodeStrings.CODE_SUGGEST_RECHARGE:
                // Both recharge codes reach the view as CODE_GO_RECHARGE, so it cannot tell them
                // apart.
                view.showNoMoney(genCode, ResultStrings.CodeStrings.CODE_GO_RECHARGE);
                break;
            case ResultStrings.CodeStrings.CODE_ABNORMAL:
            case ResultStrings.CodeStrings.CODE_DEDUCTION_ORDER_UNSET:
                view.showAbnormal(genCode, code);
                break;
            case ResultStrings.CodeStrings.CODE_NO_REAL_NAME:
                view.showAuthDialog(code);
                break;
            case ResultStrings.CodeStrings.CODE_PENDING_PAYMENT:
                view.showRecord(genCode, code);
                break;
            case ResultStrings.CodeStrings.CODE_BLACKLISTED:
                view.showBlacklist(genCode, code);
                break;
            case ResultStrings.CodeStrings.CODE_REQUEST_ERROR:
                // token 失效，下次重新获取
                BusCodeClient.getInstance().setToken(null);
                view.showQrError(result.getMessage());
                break;
            default:
                view.showQrError(result.getMessage());
                break;
        }
    }

    /**
     * Clears the tracking flag and the loading indicator; called on each terminal path of a load.
     */
    private void finishLoading() {
        view.setTrackingFlag(false);
        view.showLoading(false);
    }

    /** 每次先取当前登录用户的公交码 token（换号或退出后不沿用旧 token），再执行请求 */
    private void withToken(final Runnable request, final boolean reportError) {
        BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
            @Override
            public void onSuccess(String token) {
                // The token is stored before the request runs, replacing whatever BusCodeClient
                // held.
                BusCodeClient.getInstance().setToken(token);
                request.run();
            }

            @Override
            public void onFailure(String error) {
                // Only loadQrCode passes true; loadNotices fails without any message.
                if (reportError) {
                    finishLoading();
                    view.showQrError(error);
                }
            }
        });
    }

    private PayBusCodeBean readBusCodeBean() {
        // Returns null when the config entry is missing, has another subType, has empty config or
        // holds JSON Gson cannot parse.
        AppGlobalConfigEntity entity = new ConfigRefresher().getConfigEntity("busCode");
        if (entity == null || !"busCode".equals(entity.getSubType()) || TextUtils.isEmpty(entity.getConfig())) {
            return null;
        }
        try {
            return gson.fromJson(entity.getConfig(), PayBusCodeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 领卡：打开卡片详情页 */
    public void applyCard(Activity activity, PayBusCodeBean bean) {
        // Falls back to the configured bean and opens nothing if neither exists; an unset cardNo
        // is passed as an empty string.
        if (bean == null) {
            bean = readBusCodeBean();
        }
        if (bean != null) {
            CategoryManager.openWebView(bean.getDetails(AppConfig.getInstance().getUserToken(), cardNo == null ? "" : cardNo), true);
        }
    }

    public void enableQrcodeCoupon(String accessId) {
        // The reply is subscribed to but not inspected.
        api().enableQrcodeCoupon(accessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new BaseConsumer<CommonResult>() {
                    @Override
                    public void onNext(CommonResult result) {
                    }
                });
    }

    /** 每 sec 秒在码有效时自动刷新一次 */
    public void startAutoRefresh(int sec) {
        // Disposes an earlier pending timer so only one reload is scheduled at a time.
        if (autoRefresh != null && !autoRefresh.isDisposed()) {
            autoRefresh.dispose();
        }
        // Observable.timer emits once after sec seconds; another reload needs another
        // startAutoRefresh call.
        Observable.timer(sec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Long>bindToLifecycle(view))
                .subscribe(new BaseConsumer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        autoRefresh = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // No reload while the view reports the code as invalid.
                        if (view.isQrValid()) {
                            loadQrCode();
                        }
                    }
                });
    }

    /** 实名认证：取公交码 token 后打开实名认证流程 */
    public void requestAuth(final Activity activity) {
        // Fetches a token for the auth flow only; unlike withToken it does not store it in
        // BusCodeClient.
        BusCodeManager.getInstance().requestBusCodeToken(new BusCodeManager.BusCodeCallback() {
            @Override
            public void onSuccess(String token) {
                AuthFlowHolder.startAuth(token, activity);
            }

            @Override
            public void onFailure(String error) {
                view.showQrError(error);
            }
        });
    }
}
