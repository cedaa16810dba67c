/*
 * Fetches the user's card list and reports it as an ApiResult whose extra is a JSON array string,
 * one object per card with cardNo, name, logoImgUrl, cardTypeId, accountType and
 * cardTypeListImgUrl. A transport error gives PrimaryResultCode.FAILED, a failed gateway reply is
 * translated by ResponseBuilder.buildFromResponse, and a successful reply gives
 * PrimaryResultCode.SUCCESS.
 */
package com.torratix.buscode.request;

import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.config.GatewayConstants;
import com.torratix.buscode.core.net.params.CardListParams;
import com.torratix.buscode.core.net.response.CardListResponse;
import com.torratix.buscode.core.net.response.callback.CardListCallback;
import com.torratix.buscode.core.request.http.GatewayHttp;
import com.torratix.buscode.result.PrimaryResultCode;
import com.torratix.buscode.core.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 查询卡片列表信息 */
public class QrCardListRequest extends ResponseBuilder {

    /**
     * No card number is sent; with a null callback the request still runs and its result is
     * discarded.
     */
    public static void requestCardList(String mAccessId, String mToken, final Callbacks.ResultCallback callback) {
        CardListParams mPara = new CardListParams();
        mPara.setMethod(GatewayConstants.METHOD_QR_CARD_LIST);
        mPara.setVersion(GatewayConstants.API_VERSION);
        mPara.setAccessId(mAccessId);
        mPara.setToken(mToken);

        GatewayHttp.post(GatewayConstants.GATEWAY_PATH, JsonUtils.toJson(mPara))
                .execute(new CardListCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (callback != null) {
                            // The failure carries no extra, so getExtra returns "".
                            callback.onResult(buildEmpty(PrimaryResultCode.FAILED));
                        }
                    }

                    @Override
                    public void onResponse(CardListResponse response, int id) {
                        // Built before the branch so the success path and the exception path
                        // deliver the same array.
                        JSONArray mJsonArray = new JSONArray();
                        try {
                            if (response.isSuccess()) { /* 成功 */
                                // Cards are copied in list order; an empty list yields "[]" with
                                // code "0".
                                for (int i = 0; i < response.getCards().size(); i++) {
                                    JSONObject mJsonObject = new JSONObject();
                                    mJsonObject.put("cardNo", response.getCards().get(i).getCardNo());
                                    mJsonObject.put("name", response.getCards().get(i).getName());
                                    mJsonObject.put("logoImgUrl", response.getCards().get(i).getLogoImgUrl());
                                    mJsonObject.put("cardTypeId", response.getCards().get(i).getCardTypeId());
                                    mJsonObject.put("accountType", response.getCards().get(i).getAccountType());
                                    mJsonObject.put("cardTypeListImgUrl", response.getCards().get(i).getCardTypeListImgUrl());
                                    mJsonArray.put(mJsonObject);
                                }
                            } else { /* 请求异常 */
                                if (callback != null) {
                                    // Returning here keeps a failure from also falling through to
                                    // the SUCCESS delivery below.
                                    callback.onResult(buildFromResponse(response));
                                }
                                return;
                            }

                        } catch (JSONException e) {
                            // A JSONException keeps the cards added so far, and that shorter array
                            // is still delivered as SUCCESS.
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(buildFromArray(mJsonArray, PrimaryResultCode.SUCCESS));
                        }
                    }
                });
    }
}
