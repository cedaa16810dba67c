/*
 * Sends the real-name verification steps to the gateway. Each public method builds a body through
 * RequestBuilder2, and post sends it asynchronously with one shared OkHttp client. deliver hands
 * the reply text, or a locally built ApiResult string, to the listener on the main thread. Image
 * uploads first load and Base64-encode the photo, and stop with an error result if that fails.
 * uploadIdCardFront must run before uploadFacePhoto, because the face request carries the front
 * photo saved in a static field.
 */
package com.torratix.realnameauthentication.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torratix.realnameauthentication.sdk.auth.AuthRequestBuilder;
import com.torratix.realnameauthentication.sdk.config.SdkSettings;
import com.torratix.realnameauthentication.sdk.model.ApiResult;
import com.torratix.realnameauthentication.sdk.model.request.FaceVerifyRequest;
import com.torratix.realnameauthentication.sdk.model.request.IdCardBackRequest;
import com.torratix.realnameauthentication.sdk.model.request.IdCardFrontRequest;
import com.torratix.realnameauthentication.sdk.model.request.RealNameRequest;
import com.torratix.realnameauthentication.sdk.model.request.UserRequest;
import com.torratix.realnameauthentication.sdk.util.ImageUtils;
import com.torratix.realnameauthentication.sdk.util.RequestBuilder2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 实名认证服务：把签名后的请求发到网关（地址见 SdkSettings.getGatewayUrl），
 * 网关的 JSON 回复（ret_code / ret_msg / order_id / id_number / id_name）在主线程交给监听器。
 * sdk.api / sdk.auth / sdk.service 下的 AuthService 是它的导入名。
 */
public class AuthService {

    public static final String CODE_SUCCESS = "90000";
    /**
     * Method names written into each request, one per request type.
     */
    static final String METHOD_IDCARD_BACK = "RealNameService.idCardBack";
    static final String METHOD_IDCARD_FRONT = "RealNameService.idCardFront";
    static final String METHOD_REAL_NAME = "RealNameService.verify";
    static final String METHOD_FACE_VERIFY = "RealNameService.faceVerify";
    static final String METHOD_AUTH_RESULT = "RealNameService.authResult";

    private static final AuthService INSTANCE = new AuthService();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every call, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call runs on the main thread whatever thread
     * produced the result.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** 人脸比对需要的身份证正面照，在正面上传时保存 */
    private static String idCardFrontPhoto;

    public interface AuthResultListener {
        void onResult(String result);
    }

    protected AuthService() {
    }

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AuthRequestBuilder builder) {
        SdkSettings.getInstance().apply(context, builder);
    }

    public void uploadIdCardBack(String path, String token, AuthResultListener listener) {
        String photo = encode(path, listener);
        if (photo != null) {
            // The back side carries no order id, unlike the front and face requests.
            post(RequestBuilder2.buildIdCardBackBody(new IdCardBackRequest(METHOD_IDCARD_BACK, token, photo, null)), listener);
        }
    }

    public void uploadIdCardFront(String path, String orderId, String token, AuthResultListener listener) {
        String photo = encode(path, listener);
        if (photo != null) {
            // Saved before the request is sent, so a later face upload uses it even if the server
            // rejects this one; it stays until the next front upload replaces it.
            idCardFrontPhoto = photo;
            post(RequestBuilder2.buildIdCardFrontBody(new IdCardFrontRequest(METHOD_IDCARD_FRONT, token, photo, orderId)), listener);
        }
    }

    public void uploadFacePhoto(String path, String orderId, String token, AuthResultListener listener) {
        String photo = encode(path, listener);
        if (photo != null) {
            // If no front photo was uploaded in this process, null is passed in its place.
            post(RequestBuilder2.buildFaceVerifyBody(new FaceVerifyRequest(METHOD_FACE_VERIFY, token, photo, orderId, idCardFrontPhoto)), listener);
        }
    }

    /**
     * @param encIdNo   AES 加密后的身份证号
     * @param authParam 认证令牌
     */
    public void verify(String name, String encIdNo, String authParam, AuthResultListener listener) {
        // RealNameRequest takes the token first, then the encrypted id number, then the name,
        // unlike this method's parameter order.
        post(RequestBuilder2.buildRealNameBody(new RealNameRequest(METHOD_REAL_NAME, authParam, encIdNo, name)), listener);
    }

    /** 查询实名认证结果 */
    public void requestAuthResult(String token, AuthResultListener listener) {
        post(RequestBuilder2.buildUserBody(new UserRequest(METHOD_AUTH_RESULT, token)), listener);
    }

    public void checkAuth(String token, AuthResultListener listener) {
        // Sends the same request as requestAuthResult.
        requestAuthResult(token, listener);
    }

    private static String encode(String path, AuthResultListener listener) {
        try {
            // Any exception from loading or encoding becomes an error result for the listener and
            // a null return. A null return makes the caller send nothing, and that also happens
            // when ImageUtils returns null without throwing, with no result delivered.
            Bitmap bitmap = ImageUtils.loadValidBitmap(path);
            return ImageUtils.encodeBitmapBase64(bitmap);
        } catch (Exception e) {
            deliver(listener, new ApiResult("10004", e.getMessage()).toString());
            return null;
        }
    }

    private static void post(String body, final AuthResultListener listener) {
        // An empty or null body never reaches the network; the listener gets an invalid-parameter
        // result instead.
        if (TextUtils.isEmpty(body)) {
            deliver(listener, new ApiResult("10004", "参数非法").toString());
            return;
        }
        Request request = new Request.Builder().url(SdkSettings.getInstance().getGatewayUrl())
                .post(RequestBody.create(JSON, body)).build();
        // enqueue returns at once; one of the two callbacks below runs later on an OkHttp thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection or a timeout become a network-error
                // result, not an exception.
                deliver(listener, new ApiResult("10000", "网络异常").toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and a missing body counts as empty
                // text.
                String text = response.body() == null ? "" : response.body().string();
                // A successful status passes the gateway's text through unchanged; any other
                // status replaces it with a gateway-error result.
                deliver(listener, response.isSuccessful() ? text : new ApiResult("100000", "网关错误").toString());
            }
        });
    }

    private static void deliver(final AuthResultListener listener, final String result) {
        // A null listener drops the result.
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
