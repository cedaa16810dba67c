/*
 * Refreshes the live QR code for one card: posts the card number, access id and token, and turns
 * the reply into one ApiResult. A successful reply yields a JSON object with the card fields, the
 * card code and two refresh timings, and its codeStatus picks the ExtendedResultCode delivered
 * with that object. A failed reply goes through buildFromResponse, and a transport error gives
 * ExtendedResultCode.FAILED.
 */
package com.torratix.buscode.request;

import android.text.TextUtils;
import android.util.Log;

import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.config.GatewayConstants;
import com.torratix.buscode.core.net.params.CodeRequestParams;
import com.torratix.buscode.core.net.response.RefreshCodeResponse;
import com.torratix.buscode.core.net.response.callback.RefreshCodeCallback;
import com.torratix.buscode.core.request.http.GatewayHttp;
import com.torratix.buscode.result.ExtendedResultCode;
import com.torratix.buscode.core.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 码信息刷新 */
public class QrCodeRefreshRequest extends ResponseBuilder {

    /**
     * The card number comes first, then access id and token, unlike PaymentChannelRequest, which
     * takes the access id before the card number.
     */
    public static void requestRefreshCode(String mCardNo, String mAccessId, String mToken, final Callbacks.ResultCallback callback) {

        TextUtils.isEmpty(mCardNo);

        CodeRequestParams mPara = new CodeRequestParams();
        mPara.setMethod(GatewayConstants.METHOD_REFRESH_CODE);
        mPara.setVersion(GatewayConstants.API_VERSION);
        mPara.setCardNo(mCardNo);
        mPara.setAccessId(mAccessId);
        mPara.setToken(mToken);

        GatewayHttp.post(GatewayConstants.GATEWAY_PATH, JsonUtils.toJson(mPara))
                .execute(new RefreshCodeCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Only the exception message is logged; the callback gets FAILED with an
                        // empty extra.
                        Log.e("BusGenRequest", "Error :" + e.getMessage());
                        if (callback != null) {
                            callback.onResult(buildEmpty(ExtendedResultCode.FAILED));
                        }
                    }

                    /**
                     * 二维码刷新数据
                     *
                     */
                    @Override
                    public void onResponse(RefreshCodeResponse response, int id) {
                        // With no callback the reply is not read at all.
                        if (callback == null) {
                            return;
                        }

                        JSONObject mJsonObject = new JSONObject();
                        try {
                            if (response.isSuccess()) { /* 成功*/
                                // 添加动态刷新 参数
                                mJsonObject.put("cardNo", response.getCardNo());
                                mJsonObject.put("name", response.getName());
                                mJsonObject.put("logoImgUrl", response.getLogoImgUrl());
                                mJsonObject.put("cardCode", response.getCardCode());

                                // The timings are added on every successful reply, whatever the
                                // status below.
                                mJsonObject.put("QR_AR_SEC", GatewayConstants.QR_AR_SECONDS);
                                mJsonObject.put("QR_MR_SEC", GatewayConstants.QR_MR_SECONDS);

                                // Each listed status delivers once and returns; any status not
                                // listed, such as 0 or 7, leaves the switch and ends in the
                                // SUCCESS call at the end. Example: status 2 gives code "10002"
                                // with the same card object as extra.
                                switch (response.getCodeStatus()) { /* 返回码状态 */
                                    case 1: /* 未领卡 */
                                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.NOT_CLAIMED));
                                        return;
                                    case 2: /* 去充值 */
                                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.GO_RECHARGE));
                                        return;
                                    case 3: /* 码状态异常 */
                                    /*  黑名单 */
                                        if (response.getAbnormalReason()==4){
                                            callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.BLACKLISTED));
                                        }else{
                                            callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.CODE_ABNORMAL));
                                        }
                                        return;
                                    case 4: /* 待补缴 */
                                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.PENDING_PAYMENT));
                                        return;
                                    case 5: /* 建议去充值 */
                                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.SUGGEST_RECHARGE));
                                        return;
                                    case 6: /* 扣款顺序未设置 */
                                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.DEDUCTION_ORDER_UNSET));
                                        return;
                                }
                            } else {
                                // The return keeps this from also reaching the SUCCESS delivery
                                // below.
                                callback.onResult(buildFromResponse(response));
                                return;
                            }
                        } catch (JSONException e) {
                            // After a JSONException the status switch is skipped, so the partly
                            // filled object is reported as SUCCESS whatever the status.
                            e.printStackTrace();
                        }
                        callback.onResult(buildFromObject(mJsonObject, ExtendedResultCode.SUCCESS));
                    }
                });
    }
}
