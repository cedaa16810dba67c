/*
 * Runs the inside SDK's bus-code operations (authorize, receive card, card list, generate code,
 * city list, unauthorize and local logout) behind one RxJava entry point. runBusActionObservable
 * turns an action constant into a cold Observable, and on a new thread it dispatches to the
 * matching private builder. Each builder creates a request model, stamps it with the shared stored
 * credentials through fillAuthParams and calls InsideOperationService.startAction synchronously. A
 * null result, a caught exception or an unknown action becomes the PARAMS_ILLEGAL fallback, so
 * every builder hands back a non-null result. parseAuthResult stands apart and turns an
 * authorization message into a key/value map.
 */
package com.torratix.payment.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.payment.bean.PaymentBusAuth;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 搭乘公交码操作器
 */

public class BusCardOperator {

    public static final String AUTH_9000 = "bus_auth_9000";
    public final static String CARD_LIST_7000 = "bus_cardlist_7000";
    public final static String CARD_LIST_8000 = "bus_cardlist_8000";
    public final static String CARD_LIST_9000 = "bus_cardlist_9000";
    public final static String RECEIVE_CARD_5000 = "bus_receivecard_5000";
    public final static String RECEIVE_CARD_4000 = "bus_receivecard_4000";
    public final static String RECEIVE_CARD_4001 = "bus_receivecard_4001";
    public final static String RECEIVE_CARD_8000 = "bus_receivecard_8000";
    public final static String RECEIVE_CARD_9000 = "bus_receivecard_9000";
    public final static String GEN_CODE_4000 = "bus_gen_code_4000";
    public final static String GEN_CODE_4002 = "bus_gen_code_4002";
    public final static String GEN_CODE_5000 = "bus_gen_code_5000";
    public final static String GEN_CODE_7001 = "bus_gen_code_7001";
    public final static String GEN_CODE_8000 = "bus_gen_code_8000";
    public final static String GEN_CODE_8002 = "bus_gen_code_8002";
    public final static String GEN_CODE_9000 = "bus_gen_code_9000";
    public final static String UNAUTH_8000 = "bus_unauth_8000";
    public final static String UNAUTH_9000 = "bus_unauth_9000";
    /**
     * Action codes read by runBusActionObservable; the values are not in declaration order, and
     * any other int gets the PARAMS_ILLEGAL result.
     */
    public static final int ACTION_AUTH = 0;
    public static final int ACTION_RECEIVE_CARD = 1;
    public static final int ACTION_CARD_LIST = 5;
    public static final int ACTION_GEN_CODE = 2;
    public static final String EMPTY_STRING_1 = "";
    public static final String AUTH_4000 = "bus_auth_4000";
    public static final int ACTION_CITIES = 3;
    public static final int ACTION_UNAUTH = 4;
    public static final String AUTH_5000 = "bus_auth_5000";
    public static final int ACTION_LOGOUT = 6;
    public static final String EMPTY_STRING_2 = "";
    public static final String AUTH_4002 = "bus_auth_4002";
    public static final String AUTH_8000 = "bus_auth_8000";

    /**
     * Called by every builder after it sets its own fields and before startAction. The user id and
     * token are read from SpUtils on each call, so a change in storage applies to the next
     * request.
     */
    private static void fillAuthParams(BaseOpenAuthModel params) {
        params.setAppKey("");
        params.setHavanaId("");
        params.setSid("");
        params.setTrojan(false);
        params.setPrisonBreak(false);
        params.setAlipayUserId(SpUtils.getString("alipayUserId", ""));
        params.setAuthToken(SpUtils.getString("authToken", ""));
        // Open-auth login is turned on only when both stored values are non-empty; a stored user
        // id with no token still sends false.
        if (TextUtils.isEmpty(params.getAlipayUserId()) || TextUtils.isEmpty(params.getAuthToken()))
            params.setOpenAuthLogin(false);
        else params.setOpenAuthLogin(true);
        // 表明是三方app调用
        params.setThirdPartyApp(true);
    }

    // 查询卡列表
    private static OperationResult queryCardList(final Context context) {
        OperationResult result = null;
        BusCardListModel request = new BusCardListModel();
        fillAuthParams(request);
        try {
            // startAction returns its result directly; a RunInMainThreadException is only printed
            // and leaves result null.
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        // Null covers both the caught exception and a call that returned nothing, so the caller
        // never receives null.
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    // 领取卡
    private static OperationResult receiveCard(final Context context) {
        OperationResult result = null;
        BusReceiveCardModel request = new BusReceiveCardModel();
        // Card type comes from AppConfig here, while generateCode reads it from the alipayCardType
        // preference.
        request.setCardType(AppConfig.getInstance().getCardType());
        request.setMinVersionCode(131);
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    // 开放授权，注意需要在子线程中运行
    private static OperationResult authBus(final Context context, String bizData, String pushDeviceId) {
        Thread.currentThread().getName();
        OperationResult result = null;
        BusAuthModel request = new BusAuthModel();
        // bizData and pushDeviceId pass straight into the model; only ACTION_AUTH uses them.
        request.setAuthBizData(bizData);
        request.setPushDeviceId(pushDeviceId);
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    // 生成二维码
    private static OperationResult generateCode(final Context context) {
        OperationResult result = null;
        BusGenModel request = new BusGenModel();
        // Card type is read from the stored preference at call time, not from AppConfig as in
        // receiveCard.
        request.setCardType(SpUtils.getString("alipayCardType", ""));
        request.setCardNo("");
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    // 获得城市列表
    public static OperationResult queryCities(final Context context) {
        OperationResult result = null;
        BusCitiesModel request = new BusCitiesModel();
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    // 解除授权
    public static OperationResult unauthBus(final Context context) {
        OperationResult result = null;
        BusUnauthModel request = new BusUnauthModel();
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    //注销本地
    public static OperationResult logoutAccount(final Context context) {
        OperationResult result = null;
        AccountLogoutModel request = new AccountLogoutModel();
        fillAuthParams(request);
        try {
            result = InsideOperationService.getInstance().startAction(context, request);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = paramsIllegalResult();
        return result;
    }

    /**
     * Shortcut for every action except ACTION_AUTH, which is the only one that reads bizData and
     * pushDeviceId.
     */
    public static Observable<OperationResult> runBusAction(final int action) {
        return runBusActionObservable("", "", action);
    }

    /**
     * Nothing runs until subscription, and each subscription runs the action again on a fresh
     * thread from Schedulers.newThread(). The result arrives on that thread unless the caller adds
     * observeOn. Exceptions other than those the builders catch propagate out of map as onError.
     */
    public static Observable<OperationResult> runBusActionObservable(String bizData, String pushDeviceId, final int action) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // If the subscriber has already disposed, nothing is emitted and no SDK call is
                // made.
                if (!emitter.isDisposed()) {
                    emitter.onNext(action);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread()).map(new Function<Integer, OperationResult>() {
            @Override
            public OperationResult apply(Integer integer) throws Exception {
                OperationResult result = null;
                // The boxed action is unboxed here; for example 5 reaches queryCardList and 7
                // reaches the default branch.
                switch (integer) {
                    case ACTION_LOGOUT:
                        result = logoutAccount(AppUtils.getContext());
                        break;
                    case ACTION_AUTH:
                        result = authBus(AppUtils.getContext(), bizData, pushDeviceId);
                        break;
                    case ACTION_RECEIVE_CARD:
                        result = receiveCard(AppUtils.getContext());
                        break;
                    case ACTION_GEN_CODE:
                        result = generateCode(AppUtils.getContext());
                        break;
                    case ACTION_CITIES:
                        result = queryCities(AppUtils.getContext());
                        break;
                    case ACTION_UNAUTH:
                        result = unauthBus(AppUtils.getContext());
                        break;
                    case ACTION_CARD_LIST:
                        result = queryCardList(AppUtils.getContext());
                        break;
                    default:
                        result = paramsIllegalResult();
                        break;
                }
                return result;
            }
        });
    }

    /**
     * Every action reuses the card-list PARAMS_ILLEGAL code for its fallback, so callers test for
     * that one code.
     */
    private static OperationResult paramsIllegalResult() {
        BusCardListCode result = BusCardListCode.PARAMS_ILLEGAL;
        return new OperationResult<BusCardListCode>(result, "");
    }

    /**
     * Parses the JSON message into PaymentBusAuth and splits its result field into a map on "&"
     * and "=".
     */
    public static Map<String, String> parseAuthResult(String message) {
        Map<String, String> resultMap = new HashMap<>();
        // Empty input, or an empty result field, gives an empty map and not null.
        if (TextUtils.isEmpty(message)) return resultMap;
        Gson gson = new Gson();
        PaymentBusAuth auth = gson.fromJson(message, PaymentBusAuth.class);
        String result = auth.getResult();
        if (TextUtils.isEmpty(result)) return resultMap;
        String[] split = result.split("&");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            // String.split drops trailing empty parts, so "k=" yields one part and is skipped,
            // just like a bare "k".
            String[] entry = s.split("=");
            if (entry.length >= 2) {
                String key = entry[0];
                String value = entry[1];
                // Extra parts are joined again so that only the first "=" separates key from
                // value. For example "a=1&b=x=y&c" gives a→1 and b→x=y, and c is dropped. A
                // repeated key keeps its last value.
                for (int j = 2; j < entry.length; j++) {
                    value = value + "=" + entry[j];
                }
                resultMap.put(key, value);
            }
        }
        return resultMap;
    }
}
