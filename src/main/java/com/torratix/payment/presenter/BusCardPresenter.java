/*
 * Presenter for a bus-card payment screen that chains remote API calls with BusCardOperator
 * actions as RxJava streams and turns each returned OperationResult code into view updates.
 * Authorization runs getAuthBizData, then code generation, token exchange and card loading;
 * receiveCard and unbindCard run their own chains that end in the same result observer. Every
 * chain ends in createResultObserver, which tracks subscriptions in two CompositeDisposables and
 * hands each emitted result to dispatchResult. Login state, token and cached card type live in
 * SpUtils preferences, and the countdown poll and checkPendingStatus reload the card flow based on
 * that state and the flags below.
 */
package com.torratix.payment.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.advert.loader.AdvertLoader;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.DeviceUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.payment.api.PaymentApi;
import com.torratix.payment.bean.PaymentAuthBizData;
import com.torratix.payment.bean.PaymentBusCardList;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentBusGenErrorInfo;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentToken;
import com.torratix.payment.manager.BusCardOperator;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BusCardPresenter extends PaymentContract.PaymentPresenter {
    /**
     * Presentation target; most UI calls check it for null, but the observers also gate on
     * getView() from the base presenter.
     */
    private PaymentContract.PaymentView view;
    /**
     * Handle of the current countdown poll, assigned in its onSubscribe; disposePoll and
     * resetState stop it through this field.
     */
    private Disposable disposable;
    /**
     * Holds only subscriptions made by createResultObserver(true), which receiveCard alone uses;
     * checkPendingStatus treats a non-empty set as a receive in progress.
     */
    private CompositeDisposable bindDisposables = new CompositeDisposable();
    /**
     * Every result-observer subscription is added here and removed again only on completion, so
     * the size counts requests that have not completed.
     */
    private CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Set when a receive-card result reports failure; it stops checkPendingStatus from reloading
     * the card flow after the user returns.
     */
    private boolean receiveCardFailed = false;
    /**
     * Set when the card-type query succeeded but found no cards, so checkPendingStatus reports an
     * empty list instead of reloading.
     */
    private boolean cardListEmpty = false;

    public BusCardPresenter(PaymentContract.PaymentView view) {
        this.view = view;
    }

    /**
     * Disposing here leaves the field set, so the poll's onNext check on isDisposed is what
     * silences a stale tick.
     */
    private void disposePoll() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Clears previous flows first so results of an older chain cannot reach dispatchResult after a
     * new authorization starts.
     */
    public void refreshAuth() {
        resetState();
        authStatusFlow().observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY)).subscribe(resultObserver());
    }

    /**
     * Fire-and-forget report with an empty body; the response is ignored and the call is not tied
     * to the view lifecycle.
     */
    public void reportCodeUpdate() {
        ArrayMap<String, String> map = new ArrayMap<>();
        RetrofitManager.getInstance().create(PaymentApi.class).reportCodeUpdate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<CommonResult>() {
            @Override
            public void onNext(CommonResult result) {
            }
        });
    }

    /**
     * Fetches the auth business item on the io scheduler, runs code generation with it, then lets
     * handleAuthResult decide whether to continue to the token exchange.
     */
    private Observable<OperationResult> authStatusFlow() {
        return RetrofitManager.getInstance().create(PaymentApi.class).getAuthBizData()
                .subscribeOn(Schedulers.io())
                .flatMap(info -> authorizeItem(info))
                .flatMap(result -> handleAuthResult(result));
    }

    /**
     * An empty item turns the chain into an error, so the observer only hides loading and
     * dispatchResult is not reached.
     */
    private ObservableSource<OperationResult> authorizeItem(PaymentAuthBizData authBizData) throws Exception {
        if (TextUtils.isEmpty(authBizData.getItem())) {
            return Observable.error(new RuntimeException());
        }
        return generateCode(authBizData.getItem());
    }

    /**
     * On "bus_auth_9000" the auth_code parsed from the result payload is exchanged for a token;
     * any other code is re-emitted unchanged so dispatchResult can show the matching message.
     */
    private ObservableSource<OperationResult> handleAuthResult(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_auth_9000")) {
            reportAuthStatusWithDevice(1);
            return queryAuthToken((String) BusCardOperator.parseAuthResult(result.getResult()).get("auth_code"));
        }
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    @Override
    public boolean isLoggedIn() {
        // Both preference values must be non-empty; clearAlipayState writes empty strings, which
        // this check reads as logged out.
        return !TextUtils.isEmpty(SpUtils.getString("alipayUserId", ""))
                && !TextUtils.isEmpty(SpUtils.getString("authToken", ""));
    }

    @Override
    public void resetOnStart() {
        // Order matters: the poll is stopped and stored credentials and card type are wiped before
        // refreshAuth starts authorization from scratch.
        disposePoll();
        clearAlipayState();
        refreshAuth();
    }

    @Override
    public void checkLoginAndLoad() {
        // Resets the refreshing indicator before branching, so both the unauthorized path and the
        // card load start from a non-refreshing view.
        view.setCodeRefreshing(false);
        if (TextUtils.isEmpty(SpUtils.getString("alipayUserId", ""))
                || TextUtils.isEmpty(SpUtils.getString("authToken", ""))) {
            if (view != null) {
                view.showUnauthorized();
            }
        } else {
            // Same credential test as isLoggedIn; only with both values present is the card flow
            // started.
            loadCardFlow();
        }
    }

    public void loadAdvert(Activity activity) {
        // Loads advert slot two off the main thread and shows it on the main thread until the view
        // is destroyed.
        AdvertLoader.getInstance().loadAdvertSlotTwo(activity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseConsumer<AdvertItemInfo>() {
                    @Override
                    public void onNext(AdvertItemInfo advertItemInfo) {
                        view.showAdvert(advertItemInfo);
                    }
                });
    }

    @Override
    public void startCountdown(int countdown) {
        // Stops any earlier poll so only one interval drives reloads at a time.
        disposePoll();

        // The interval waits the full period before its first tick, e.g. countdown 30 ticks at 30
        // s, 60 s, 90 s, and so on.
        Observable.interval(countdown, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long result) {
                        // Ticks arriving after disposePoll disposed the handle are ignored.
                        if (disposable == null || disposable.isDisposed()) {
                            return;
                        }
                        // Reloads only while the code is on screen, going through the login check
                        // so an expired session shows the unauthorized state.
                        if (view.isCodeVisible()) {
                            checkLoginAndLoad();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion the stored poll handle is disposed as well, keeping the
                        // field consistent with a stopped poll.
                        disposePoll();
                    }
                });
    }

    /**
     * Builds the card-loading chain; cardListEmpty is reset so only this run's card query can set
     * it again.
     */
    private Observable<OperationResult> loadCardStatus() {
        Observable<OperationResult> flow;
        cardListEmpty = false;
        // No cached card type: query the card list first
        if (TextUtils.isEmpty(SpUtils.getString("alipayCardType", ""))) {
            // The card-type query result is moved to the main thread before handleCardList,
            // because that handler may call showOpenCard directly.
            flow = queryCardType().observeOn(AndroidSchedulers.mainThread())
                    .flatMap(result -> handleCardList(result));
        } else {
            flow = queryCardList();
        }
        return flow;
    }

    /**
     * A successful card-type query either caches the first card's type and continues with
     * queryCardList, or marks the list empty and completes without emitting; other codes pass
     * through to dispatchResult.
     */
    private ObservableSource<OperationResult> handleCardList(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_cardlist_9000")) {
            Gson gson = new Gson();
            if (TextUtils.isEmpty(result.getResult())) {
                cardListEmpty = true;
                if (view != null) {
                    view.showOpenCard();
                }
                // Completing without an item means the observer only hides loading; showOpenCard
                // has already been called above.
                return Observable.create(emitter -> {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                });
            }
            // With two cards returned, only the first card's type is cached, and later loads skip
            // this query while that preference is non-empty.
            PaymentBusCardList result1 = gson.fromJson(result.getResult(), PaymentBusCardList.class);
            if (result1 != null && result1.getCards() != null && result1.getCards().size() > 0) {
                //保存卡类型
                SpUtils.putString("alipayCardType", result1.getCards().get(0).getCardType());
                return queryCardList();
            } else {//没找到cards  需要去开卡
                cardListEmpty = true;
                if (view != null) {
                    view.showOpenCard();
                }
                return Observable.create(emitter -> {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                });
            }
        }
        // Non-success codes such as "bus_cardlist_7000" are forwarded so dispatchResult can clear
        // state or show the error.
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    private void loadCardFlow() {
        // Shared by checkLoginAndLoad, the poll and checkPendingStatus; it uses the non-binding
        // observer, so it never adds to bindDisposables.
        loadCardStatus().observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(resultObserver());
    }

    public void openCommonProblem() {
        // Reads the help-page URL from the global config type "alipayinside_common_problem"; a
        // present entry with an empty URL opens nothing.
        ConfigRefresher refresher = new ConfigRefresher();
        AppGlobalConfigEntity subConfigEntity = refresher.getConfigByType("alipayinside_common_problem");
        if (subConfigEntity != null) {
            subConfigEntity.getSubType();
            String url = subConfigEntity.getConfig();
            if (!TextUtils.isEmpty(url)) {
                CategoryManager.openUrl(url);
            }
        } else {
            // The built-in URL is used only when no config entry of that type exists.
            CategoryManager.openUrl("https://activity.example/notice.html");
        }
    }

    @Override
    public void checkPendingStatus() {
        // Does nothing unless a receive-card request was registered or the last card query found
        // no cards.
        if (bindDisposables.size() <= 0 && !cardListEmpty) {
            return;
        }
        // Waits 5 seconds before re-checking state, then runs on the main thread while the view is
        // alive.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseConsumer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // If any result request has not completed, clearing bindDisposables
                        // disposes the receive-card subscriptions so they stop delivering results.
                        if (requestDisposables.size() != 0) {
                            bindDisposables.clear();
                        }
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                        // An empty card list is reported to the view; otherwise the card flow
                        // reloads only when no code is shown and no receive failure was recorded.
                        if (cardListEmpty) {
                            view.onCardListEmpty();
                        } else if (!view.isCodeVisible() && !receiveCardFailed) {
                            loadCardFlow();
                        }
                    }
                });
    }

    @Override
    public void loadEquity() {
        RetrofitManager.getInstance().create(PaymentApi.class).getBusEquity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseConsumer<PayBusEquity>() {
                    @Override
                    public void onNext(PayBusEquity payBusEquity) {
                        ArrayList<PaymentMultipleItem> items = new ArrayList<>();
                        if (payBusEquity != null && payBusEquity.getItem() != null) {
                            boolean adSet = false;
                            for (int i = 0; i < payBusEquity.getItem().size(); i++) {
                                if (payBusEquity.getItem().get(i).getAdDispaly() == 1) {
                                    if (!adSet) {
                                        adSet = true;
                                        view.showEquityAdvert(payBusEquity.getItem().get(i));
                                    }
                                } else {
                                    items.add(new PaymentMultipleItem(1,
                                            payBusEquity.getItem().get(i)));
                                }
                            }
                        }
                        // Called even when the response or its item list is null, so the view then
                        // receives an empty list.
                        view.showEquityList(items);
                    }
                });
    }

    @Override
    public void receiveCard() {
        resetState();
        queryReceiveCard().flatMap(result -> handleReceiveCard(result))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(createResultObserver(true));
    }

    /**
     * On "bus_receivecard_9000" status 1 is reported and the card status is loaded; any other code
     * is forwarded to dispatchResult, which marks receive failures.
     */
    private ObservableSource<OperationResult> handleReceiveCard(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_receivecard_9000")) {
            reportAuthStatus(1);
            return loadCardStatus();
        }
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    @Override
    public void unbindCard() {
        resetState();
        queryUnauthStatus().flatMap(result -> handleUnauth(result))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(resultObserver());
    }

    /**
     * Only "bus_unauth_9000" continues to queryUnbind; other codes reach dispatchResult, where
     * "bus_unauth_8000" reports unbind failure.
     */
    private ObservableSource<OperationResult> handleUnauth(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_unauth_9000")) {
            return queryUnbind();
        }
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    /**
     * Clearing both composites disposes every tracked result subscription, so no earlier chain can
     * update the view after a new flow begins.
     */
    public void resetState() {
        receiveCardFailed = false;
        cardListEmpty = false;
        disposePoll();
        bindDisposables.clear();
        requestDisposables.clear();
    }

    @Override
    public void reportAuthStatus(int status) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", SpUtils.getString("authToken", ""));
        map.put("status", String.valueOf(status));
        RetrofitManager.getInstance().create(PaymentApi.class).reportStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseConsumer<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {
                    }
                });
    }

    @Override
    public void reportAuthStatusWithDevice(int status) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", SpUtils.getString("authToken", ""));
        map.put("alipayUserId", SpUtils.getString("alipayUserId", ""));
        map.put("deviceId", DeviceUtils.getDeviceId());
        map.put("status", String.valueOf(status));
        RetrofitManager.getInstance().create(PaymentApi.class).reportDeviceStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseConsumer<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo result) {
                    }
                });
    }

    /**
     * Exchanges the auth code for a token on the io scheduler and continues through
     * onTokenReceived.
     */
    private Observable<OperationResult> queryAuthToken(String authCode) {
        return RetrofitManager.getInstance().create(PaymentApi.class).getToken(authCode)
                .subscribeOn(Schedulers.io())
                .flatMap(token -> onTokenReceived(token));
    }

    /**
     * A missing token or item ends the chain with an error; otherwise the user id and access token
     * are stored before the card status is loaded, so later login checks pass.
     */
    private ObservableSource<OperationResult> onTokenReceived(PaymentToken token) throws Exception {
        if (token == null || token.getItem() == null) {
            return Observable.error(new RuntimeException());
        }
        SpUtils.putString("alipayUserId", token.getItem().getUserId());
        SpUtils.putString("authToken", token.getItem().getAccessToken());
        // onAuthSuccess is posted to the main thread because this handler runs on the scheduler of
        // the token request.
        AndroidSchedulers.mainThread().scheduleDirect(() -> view.onAuthSuccess());
        return loadCardStatus();
    }

    /**
     * The flag only decides registration in bindDisposables; the loading indicator is shown on
     * subscribe either way.
     */
    public BaseObserver<OperationResult> createResultObserver(boolean showLoading) {
        return new BaseObserver<OperationResult>() {
            // Kept so onComplete can remove exactly this subscription from requestDisposables.
            private Disposable self;

            @Override
            public void onSubscribe(Disposable d) {
                self = d;
                if (showLoading) {
                    bindDisposables.add(d);
                }
                requestDisposables.add(d);
                if (getView() != null) {
                    view.showLoading(true);
                }
            }

            @Override
            public void onNext(OperationResult result) {
                // Results are dispatched only while the base presenter still has a view attached.
                if (getView() != null) {
                    view.showLoading(false);
                    dispatchResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    view.showLoading(false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    view.showLoading(false);
                }
                // Completion removes only this request from requestDisposables. Only onComplete
                // removes entries; onError leaves them in place.
                // checkPendingStatus reads that size.
                requestDisposables.delete(self);
            }
        }.setShowNoNetError(true);
    }

    public BaseObserver<OperationResult> resultObserver() {
        return createResultObserver(false);
    }

    /**
     * Maps each result code to one UI reaction; codes not listed fall to showUnknownError.
     */
    private void dispatchResult(OperationResult result) {
        switch (result.getCodeValue()) {
            case "bus_gen_code_4000":
                if (view != null) {
                    view.showMessage("支付宝未安装");
                }
                break;
            case "bus_gen_code_4002":
                if (view != null) {
                    view.showMessage("支付宝版本太低");
                }
                break;
            case "bus_gen_code_5000":
            case "bus_gen_code_8000":
            case "bus_cardlist_8000":
                if (view != null) {
                    // The default message is replaced by the indicator tips from the JSON payload
                    // when the payload parses and the tips are non-empty.
                    String msg = "获取码失败";
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(result.getResult())) {
                        PaymentBusGenErrorInfo busGenErrorInfo = gson.fromJson(result.getResult(), PaymentBusGenErrorInfo.class);
                        if (busGenErrorInfo != null && busGenErrorInfo.getIndicator() != null
                                && !TextUtils.isEmpty(busGenErrorInfo.getIndicator().getTips())) {
                            msg = busGenErrorInfo.getIndicator().getTips();
                        }
                    }
                    view.showMessage(msg);
                }
                break;
            case "bus_gen_code_7000":
            case "bus_cardlist_7000":
                // These codes drop stored credentials and card type so the next load starts with
                // the unauthorized state.
                clearAlipayState();
                if (view != null) {
                    view.showUnauthorized();
                }
                break;
            case "bus_receivecard_5000":
            case "bus_receivecard_8000":
                // Records the failure and then falls through to show the open-card prompt, like
                // "bus_gen_code_7001".
                receiveCardFailed = true;
                // fall through
            case "bus_gen_code_7001":
                if (view != null) {
                    view.showOpenCard();
                }
                break;
            case "bus_gen_code_8002":
                if (view != null) {
                    if (!TextUtils.isEmpty(result.getResult())) {
                        // An empty payload shows nothing; otherwise the parsed card model is
                        // passed to the view.
                        PaymentCardViewModel viewModel = (new Gson()).fromJson(result.getResult(), PaymentCardViewModel.class);
                        view.showCardInfo(viewModel);
                    }
                }
                break;
            case "bus_gen_code_9000":
                if (view != null) {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(result.getResult())) {
                        PaymentBusGenCode genCode = gson.fromJson(result.getResult(), PaymentBusGenCode.class);
                        view.showBusCode(genCode);
                        // The persisted flag makes reportCodeUpdate run only the first time a code
                        // is shown, until the preference is reset.
                        if (!SpUtils.getBoolean("alipayCodeUpdate", false)) {
                            SpUtils.putBoolean("alipayCodeUpdate", true);
                            reportCodeUpdate();
                        }
                    }
                }
                break;
            // Authorization codes are shown as toasts instead of view messages, and only the
            // failure codes notify the view.
            case "bus_auth_4000":
                AppUtils.showToast("支付宝未安装");
                break;
            case "bus_auth_4002":
                AppUtils.showToast("支付宝版本太低");
                break;
            case "bus_auth_5000":
            case "bus_auth_8000":
                AppUtils.showToast("授权失败，请重新操作");
                if (view != null) {
                    view.onAuthFailed();
                }
                break;
            case "bus_unauth_8000":
                if (view != null) {
                    view.onUnbindFailed();
                }
                break;
            // The plain "9000" code is handled as unbind success and clears all stored state.
            case "9000":
                clearAlipayState();
                if (view != null) {
                    view.onUnbindSuccess();
                }
                break;
            // Each receive-card failure sets receiveCardFailed so checkPendingStatus will not
            // reload the card flow afterwards.
            case "bus_receivecard_4000":
                receiveCardFailed = true;
                AppUtils.showToast("支付宝未安装");
                if (view != null) {
                    view.showOpenCard();
                }
                break;
            case "bus_receivecard_4001":
                receiveCardFailed = true;
                AppUtils.showToast("支付宝版本太低");
                if (view != null) {
                    view.showOpenCard();
                }
                break;
            default:
                if (view != null) {
                    view.showUnknownError();
                }
        }
    }

    /**
     * Empty strings make the login checks fail and force loadCardStatus to query the card type
     * again.
     */
    public void clearAlipayState() {
        SpUtils.putString("alipayUserId", "");
        SpUtils.putString("authToken", "");
        SpUtils.putString("alipayCardType", "");
    }

    /**
     * Runs BusCardOperator with the auth item, the device id and action 0; its result is judged by
     * handleAuthResult.
     */
    private Observable<OperationResult> generateCode(String item) {
        return BusCardOperator.runBusActionObservable(item, DeviceUtils.getDeviceId(), 0);
    }

    /**
     * Action 2, reached directly when a card type is cached or after handleCardList caches one.
     */
    private Observable<OperationResult> queryCardList() {
        return BusCardOperator.runBusAction(2);
    }

    private Observable<OperationResult> queryReceiveCard() {
        // The failure flag is reset when the receive request is built, before any result arrives.
        receiveCardFailed = false;
        return BusCardOperator.runBusAction(1);
    }

    /**
     * Action 4, first step of unbindCard.
     */
    private Observable<OperationResult> queryUnauthStatus() {
        return BusCardOperator.runBusAction(4);
    }

    /**
     * Action 6, run only after action 4 reports "bus_unauth_9000".
     */
    private Observable<OperationResult> queryUnbind() {
        return BusCardOperator.runBusAction(6);
    }

    /**
     * Action 5, whose result is handled by handleCardList.
     */
    private Observable<OperationResult> queryCardType() {
        return BusCardOperator.runBusAction(5);
    }

}
