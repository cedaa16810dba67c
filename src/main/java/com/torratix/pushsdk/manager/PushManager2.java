/*
 * Sets up the push channel: preInit configures the ACCS client and the registrar with one shared
 * tag, and init sets up PushAgent, installs the message and click handlers, and registers the
 * device. init saves the application context and the PushConfig in public static fields.
 * SoundPlayer reads that context, and the registration callback writes the device token back into
 * the same config object.
 */
package com.torratix.pushsdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torratix.pushsdk.config.PushConfig;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushManager2 {
    public static PushConfig config;

    /**
     * Set only by init. SoundPlayer reads it and gets null if init has not run.
     */
    public static Context appContext;

    /**
     * 预初始化，配置并初始化 ACCS 通道
     */
    public static void preInit(Context context, String appKey, String appSecret) {
        Log.i("DtPushManager", "preInit");

        try {
            // The client config and TaobaoRegister both get the tag "default", so the registrar
            // uses the same ACCS configuration that was just built.
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + appKey);
            builder.setAppSecret(appSecret);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            // Any setup failure is only printed, and preInit returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 正式初始化并注册推送
     */
    public static void init(final Context context, PushConfig pushConfig) {
        Log.i("DtPushManager", "init");

        // The application context is stored instead of the passed one, so a short-lived context
        // such as an Activity is not held in a static field.
        appContext = context.getApplicationContext();
        config = pushConfig;
        PushAgent mPushAgent = PushAgent.getInstance(context);

        // The override is applied only when a config exists and its package name is non-empty.
        // Otherwise PushAgent keeps its own default.
        if (config != null && !TextUtils.isEmpty(config.getResourcePackageName())) {
            mPushAgent.setResourcePackageName(config.getResourcePackageName());
        }

        //设置关闭声音
        mPushAgent.setNotificationPlaySound(0);

        //设置关闭灯光
        mPushAgent.setNotificationPlayLights(0);

        //设置关闭震动
        mPushAgent.setNotificationPlayVibrate(0);

        //自定义通知消息处理
        mPushAgent.setMessageHandler(new CustomUmengMessageHandler());

        //自定义通知栏点击响应
        mPushAgent.setNotificationClickHandler(new PushClickHandler());
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("DtPushManager", "注册成功：deviceToken：--> " + deviceToken);
                // Reads the static field when the callback fires, not when init was called. If
                // init runs again first, the token goes to the newer config.
                if (config != null) {
                    config.setDeviceToken(deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("DtPushManager", "注册失败：-->" + " code:" + s + ", desc:" + s1);
            }
        });

    }
}
