/*
 * Fetches the scrolling message list and reports it as an ApiResult whose extra is a JSON array
 * string of objects with jumpUrl, content and id. The request carries access id and token only; a
 * transport error maps to BasicResultCode.FAILED, and any reply reaching onResponse is reported as
 * BasicResultCode.SUCCESS.
 */
package com.torratix.buscode.request;

import android.text.TextUtils;

import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.config.GatewayConstants;
import com.torratix.buscode.core.net.params.ScrollMessageParams;
import com.torratix.buscode.core.net.response.ScrollMessageResponse;
import com.torratix.buscode.core.net.response.callback.ScrollMessageCallback;
import com.torratix.buscode.core.request.http.GatewayHttp;
import com.torratix.buscode.result.BasicResultCode;
import com.torratix.buscode.core.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息推送列表
 */
public class ScrollMessageRequest extends ResponseBuilder {

    /**
     * A null callback still sends the request; both handlers check it before delivering.
     */
    public static void requestScrollMessages(String mAccessId, String mToken, final Callbacks.ResultCallback callback) {
        ScrollMessageParams mPara = new ScrollMessageParams();
        mPara.setMethod(GatewayConstants.METHOD_SCROLL_MESSAGE);
        mPara.setVersion(GatewayConstants.API_VERSION);
        mPara.setAccessId(mAccessId);
        mPara.setToken(mToken);

        GatewayHttp
                .post(GatewayConstants.GATEWAY_PATH, JsonUtils.toJson(mPara))
                .execute(new ScrollMessageCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (callback != null) {
                            // extra stays empty on a transport failure.
                            callback.onResult(buildEmpty(BasicResultCode.FAILED));
                        }
                    }

                    @Override
                    public void onResponse(ScrollMessageResponse response, int id) {
                        JSONArray mJsonArray = new JSONArray();
                        try {
                            // A failed reply and a null message list both leave the array empty,
                            // so they reach the caller as "[]" with code "0", the same as an empty
                            // list.
                            if (response.isSuccess() && response.getMessages() != null) {
                                for (int i = 0; i < response.getMessages().size(); i++) {
                                    if (response.getMessages() != null) {
                                        JSONObject mJsonObject = new JSONObject();
                                        // Blank fields become "", so each object carries all three
                                        // keys, for example
                                        // {"jumpUrl":"","content":"...","id":"7"}.
                                        mJsonObject.put("jumpUrl", TextUtils.isEmpty(response.getMessages().get(i).getJumpUrl()) ? "" : response.getMessages().get(i).getJumpUrl());
                                        mJsonObject.put("content", TextUtils.isEmpty(response.getMessages().get(i).getContent()) ? "" : response.getMessages().get(i).getContent());
                                        mJsonObject.put("id", TextUtils.isEmpty(response.getMessages().get(i).getId()) ? "" : response.getMessages().get(i).getId());
                                        mJsonArray.put(mJsonObject);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException keeps the messages added so far and still reports
                            // SUCCESS.
                            e.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onResult(buildFromArray(mJsonArray, BasicResultCode.SUCCESS));
                        }
                    }
                });
    }
}
