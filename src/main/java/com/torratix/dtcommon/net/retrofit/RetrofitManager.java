/*
 * Hands out Retrofit service proxies from one shared Retrofit, built lazily and rebuilt whenever
 * the configured base URL changes. Each request passes an interceptor that copies the common
 * parameters into headers and records the method and URL in the request log. A service made before
 * a base-URL change stays bound to the Retrofit it came from, so callers that need the new URL
 * must call create again.
 */
package com.torratix.dtcommon.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.ErrorLogManager;
import com.torratix.dtcommon.net.ParamsUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services against the backend base URL from AppConfig. Every request
 * carries the common parameters as headers and is noted in ErrorLogManager's request log.
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * getHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;
    private String retrofitBaseUrl;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /** A handler on the main thread. */
    public Handler getHandler() {
        return handler;
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    /**
     * Synchronized so two threads that see a changed URL don't both build a client and race on the
     * two fields.
     */
    private synchronized Retrofit retrofit() {
        // Falls back to the default URL while AppConfig has no instance.
        String baseUrl = AppConfig.getInstance() != null ? AppConfig.getInstance().getBaseUrl() : AppConfig.DEFAULT_BASE_URL;
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read again for each request, so a new token or city code takes effect
                        // without rebuilding the client.
                        for (Map.Entry<String, String> e : ParamsUtils.commonParams().entrySet()) {
                            builder.header(e.getKey(), e.getValue());
                        }
                        Request request = builder.build();
                        ErrorLogManager.getInstance().addRequestLog(request.method() + " " + request.url());
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded after the build so the check above compares against the URL this instance
            // was built with.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
