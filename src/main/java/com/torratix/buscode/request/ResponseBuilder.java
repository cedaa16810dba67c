/*
 * Static helpers that wrap a result code and an optional JSON payload into an ApiResult for the
 * request classes, and turn a failed gateway reply into a result code.
 */
package com.torratix.buscode.request;

import com.torratix.buscode.config.ResultStrings;
import com.torratix.buscode.core.net.base.GatewayResponse;
import com.torratix.buscode.result.ApiResult;
import com.torratix.buscode.result.BaseResultCode;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseBuilder {
    /**
     * 构建结果对象
     *
     * @param jsonData 返回的json数据
     * @param resCode  Api返回码
     */
    protected static ApiResult buildFromObject(JSONObject jsonData, BaseResultCode resCode) {
        ApiResult mApiResult = new ApiResult(resCode);
        // A null payload leaves extra at ApiResult's default empty string; otherwise the JSON is
        // stored as text, not as an object.
        if (jsonData != null) {
            mApiResult.setExtra(jsonData.toString());
        }
        return mApiResult;
    }


    protected static ApiResult buildFromArray(JSONArray jsonData, BaseResultCode resCode) {
        ApiResult mApiResult = new ApiResult(resCode);
        if (jsonData != null) {
            mApiResult.setExtra(jsonData.toString());
        }
        return mApiResult;
    }

    /**
     * 构建结果对象
     *
     * @param resCode Api返回码
     */
    protected static ApiResult buildEmpty(BaseResultCode resCode) {
        return new ApiResult(resCode);
    }

    /**
     * 根据返回结果来构建返回码对象
     *
     * @param mResult 网络请求结果
     */
    protected static ApiResult buildFromResponse(GatewayResponse mResult){
        BaseResultCode mResultCode;

        // Business errors use the gateway's sub-code and sub-message, except sub-code "100026",
        // which becomes "10005" with the no-real-name message.
        if (mResult.isBusinessError()) {
            if ("100026".equals(mResult.getSubCode())) { /* 没有实名认证 */
                mResultCode = new BaseResultCode(ResultStrings.CodeStrings.CODE_NO_REAL_NAME, ResultStrings.MessageStrings.MSG_NO_REAL_NAME);
            } else{
                mResultCode = new BaseResultCode(mResult.getSubCode(), mResult.getSubMessage());
            }
        } else {
            // Other errors keep the gateway code and message only for "200016"; any other code,
            // for example "500", is replaced by "100000" with the gateway-error message.
            if (ResultStrings.CodeStrings.CODE_REQUEST_ERROR.equals(mResult.getCode())) {
                mResultCode = new BaseResultCode(mResult.getCode(), mResult.getMessage());
            } else {
                mResultCode = new BaseResultCode(ResultStrings.CodeStrings.CODE_GATEWAY_ERROR, ResultStrings.MessageStrings.MSG_GATEWAY_ERROR);
            }
        }
        return new ApiResult(mResultCode);
    }
}
