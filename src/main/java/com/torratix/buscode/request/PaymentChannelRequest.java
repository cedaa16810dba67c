/*
 * Queries the gateway for a card's payment channels and hands the caller an ApiResult whose extra
 * is a JSON object string with describe and a paymentChannels array. The request parameters are
 * serialized by JsonUtils and posted through GatewayHttp to the shared gateway path. A transport
 * error maps to BasicResultCode.FAILED, and every reply that reaches onResponse, successful or
 * not, is reported as BasicResultCode.SUCCESS.
 */
package com.torratix.buscode.request;

import android.text.TextUtils;

import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.config.GatewayConstants;
import com.torratix.buscode.core.net.params.CodeRequestParams;
import com.torratix.buscode.core.net.response.PaymentChannelResponse;
import com.torratix.buscode.core.net.response.callback.PaymentChannelCallback;
import com.torratix.buscode.core.request.http.GatewayHttp;
import com.torratix.buscode.result.BasicResultCode;
import com.torratix.buscode.core.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询支付渠道列表
 */
public class PaymentChannelRequest extends ResponseBuilder {

    /**
     * callback may be null; the request is still sent and its result is dropped.
     */
    public static void requestPaymentChannels(String mAccessId, String mCardNo, String mToken, final Callbacks.ResultCallback callback) {
        CodeRequestParams mPara = new CodeRequestParams();
        mPara.setMethod(GatewayConstants.METHOD_QUERY_PAYMENT_CHANNEL);
        mPara.setVersion(GatewayConstants.API_VERSION);
        mPara.setAccessId(mAccessId);
        mPara.setCardNo(mCardNo);
        mPara.setToken(mToken);

        GatewayHttp.post(GatewayConstants.GATEWAY_PATH, JsonUtils.toJson(mPara))
                .execute(new PaymentChannelCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (callback != null) {
                            // No reply detail is passed on: extra stays at ApiResult's empty
                            // default.
                            callback.onResult(buildEmpty(BasicResultCode.FAILED));
                        }
                    }

                    @Override
                    public void onResponse(PaymentChannelResponse response, int id) {
                        if (callback == null) {
                            return;
                        }

                        JSONObject mJsonObject = new JSONObject();
                        JSONArray mJsonArray = new JSONArray();
                        try {
                            // When isSuccess is false the array stays empty, yet the object still
                            // carries describe and is reported as SUCCESS.
                            if (response.isSuccess()) {
                                if (response.getPaymentChannels() != null) {
                                    for (int i = 0; i < response.getPaymentChannels().size(); i++) {
                                        if (response.getPaymentChannels() != null) {
                                            PaymentChannelResponse.PaymentChannel item = response.getPaymentChannels().get(i);
                                            JSONObject channelItem = new JSONObject();
                                            channelItem.put("id", item.getId());
                                            // Blank name, icon and describe become "" so those
                                            // keys are always present; url is put as it is, and
                                            // org.json drops a key whose value is null.
                                            channelItem.put("name", TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                                            channelItem.put("icon", TextUtils.isEmpty(item.getIcon()) ? "" : item.getIcon());
                                            channelItem.put("orders", item.getOrders());
                                            channelItem.put("describe", TextUtils.isEmpty(item.getDescribe()) ? "" : item.getDescribe());
                                            channelItem.put("selected", item.isSelected());
                                            channelItem.put("enabled", item.isEnabled());
                                            channelItem.put("url", item.getUrl());
                                            mJsonArray.put(channelItem);
                                        }
                                    }
                                }
                            }
                            mJsonObject.put("describe", TextUtils.isEmpty(response.getDescribe()) ? "" : response.getDescribe());
                            mJsonObject.put("paymentChannels", mJsonArray);
                        } catch (JSONException e) {
                            // A JSONException leaves the object with whatever was put before it,
                            // and that partial object is still reported as SUCCESS.
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            // Example: two channels in a successful reply with a blank describe
                            // give extra {"describe":"","paymentChannels":[{...},{...}]} with code
                            // "0".
                            callback.onResult(buildFromObject(mJsonObject, BasicResultCode.SUCCESS));
                        }
                    }
                });
    }
}
