/*
 * Builds the signed JSON request bodies for each request type. Every builder puts the request
 * fields into a JSON object, and stores that object as the string "biz_content" of the outer body.
 * It then calls req.signature() and addCommonParams. addCommonParams adds biz_content to the
 * request's params, signs them with HMAC, and writes the signature and fixed protocol fields into
 * the body.
 */
package com.torratix.realnameauthentication.sdk.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

import com.torratix.realnameauthentication.sdk.config.SdkSettings;
import com.torratix.realnameauthentication.sdk.model.request.FaceVerifyRequest;
import com.torratix.realnameauthentication.sdk.model.request.IdCardBackRequest;
import com.torratix.realnameauthentication.sdk.model.request.IdCardFrontRequest;
import com.torratix.realnameauthentication.sdk.model.request.RealNameRequest;
import com.torratix.realnameauthentication.sdk.model.request.UserRequest;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class RequestBuilder2 {

    public static String buildIdCardFrontBody(
            IdCardFrontRequest req) {
        // A null request throws here, outside the try. Any later exception makes the method return
        // "".
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {
            JSONObject biz = new JSONObject();
            // The user id always comes from SdkSettings, not from the request.
            biz.put("idcard_front_photo", req.idCardFrontPhoto);
            String userId = SdkSettings.getInstance().getUserId();
            biz.put("user_id", userId);
            biz.put("order_id", req.orderId);
            // Stored as a string, not a nested object, so the same text can be placed in the
            // signed params.
            body.put("biz_content", biz.toString());
            // Runs before addCommonParams, so signing reads request.params after this call.
            req.signature();//添加签名
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String buildUserBody(UserRequest req) {
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {

            JSONObject biz = new JSONObject();
            String userId = SdkSettings.getInstance().getUserId();
            biz.put("user_id", userId);
            body.put("biz_content", biz.toString());

            req.signature();
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String buildIdCardBackBody(IdCardBackRequest req) {
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {

            JSONObject biz = new JSONObject();
            biz.put("idcard_back_photo", req.idCardBackPhoto);
            String userId = SdkSettings.getInstance().getUserId();
            biz.put("user_id", userId);
            biz.put("order_id", req.orderId);
            body.put("biz_content", biz.toString());

            req.signature();
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // The real-name body sends the ID number and name and has no order_id.
    public static String buildRealNameBody(RealNameRequest req) {
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {
            JSONObject biz = new JSONObject();
            biz.put("user_id", SdkSettings.getInstance().getUserId());
            biz.put("idcard_no", req.idCardNo);
            biz.put("real_name", req.realName);

            body.put("biz_content", biz.toString());

            req.signature();
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // The face check sends both the live photo and the ID-card front photo in one biz_content.
    public static String buildFaceVerifyBody(FaceVerifyRequest req) {
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {
            JSONObject biz = new JSONObject();
            biz.put("living_photo", req.livingPhoto);
            String userId = SdkSettings.getInstance().getUserId();
            biz.put("user_id", userId);
            biz.put("order_id", req.orderId);
            biz.put("idcard_front_photo", req.idCardFrontPhoto);
            body.put("biz_content", biz.toString());

            req.signature();
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String urlEncode(String input) {
        try {
            if (input != null) {
                // Converts URLEncoder's form encoding to percent encoding: "a b*~" becomes
                // "a+b*%7E", then "a%20b%2A~". Null input returns null.
                return URLEncoder.encode(input, "UTF-8")
                        .replace("+", "%20")
                        .replace("*", "%2A")
                        .replace("%7E", "~");
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return null;
    }

    // 按键名排序拼接 key=value&...，再对整串整体编码一次
    private static String buildSortedQuery(Map<String, String> params) {
        // Null or empty params give "", which is then signed as is.
        if (params == null || params.isEmpty()) return "";

        // Keys are sorted in natural String order, so the result does not depend on the map's
        // iteration order.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder b = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            b.append(urlEncode(key));
            b.append("=");
            b.append(urlEncode(params.get(key)));
            b.append("&");
        }
        // The trailing "&" is dropped, then the whole string is encoded again. For {b:"x y",
        // a:"1"} this gives "a=1&b=x%20y", then "a%3D1%26b%3Dx%2520y".
        query.append(urlEncode(b.toString().substring(0, b.length() - 1)));
        return query.toString();
    }

    // 以 token 末 16 位作为签名密钥
    private static String sign(Map<String, String> params, String token) {
        String sT = buildSortedQuery(params);
        // The token must have at least 16 characters, or substring throws. That exception is
        // caught in addCommonParams, so the signature and all later fields are left out of the
        // body.
        String key = token.substring(token.length() - 16);
        return HmacSigner.sign(sT, key);
    }

    private static void addCommonParams(JSONObject body, UserRequest request) {
        try {
            // biz_content is added to the request's own params map before signing, so the
            // signature covers it along with the other params.
            request.params.put("biz_content", body.optString("biz_content"));
            body.put("signature", sign(request.params, request.token));//签名
            // Each field after the signature is skipped if any earlier step throws, and the body
            // is still returned with what was put so far.
            body.put("timestamp", request.timestamp);
            body.put("access_id", request.accessId);
            body.put("character", "utf-8");
            body.put("signature_nonce", request.signatureNonce);
            body.put("signature_method", "HmacSHA256");
            body.put("method", request.method);
            body.put("version", request.version);
            body.put("token", request.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies every field declared by the request's runtime class into biz_content, including
    // private ones but not inherited ones. A declared field named user_id replaces the value put
    // just before the loop.
    private static String buildReflectiveBody(UserRequest req) {
        Preconditions.checkNotNull(req);
        JSONObject body = new JSONObject();
        try {
            JSONObject biz = new JSONObject();
            String userId = SdkSettings.getInstance().getUserId();
            biz.put("user_id", userId);
            Field[] fields = req.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                biz.put(field.getName(), field.get(req));
            }
            body.put("biz_content", biz.toString());

            req.signature();
            addCommonParams(body, req);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
