// Stand-in for Umeng push (push server): settings are remembered; register answers "not
// available" (onFailure) on the main looper, so there is never a device token.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;
    private String resourcePackageName;
    private int playSound, playLights, playVibrate;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }

    /**
     * Always answers onFailure with code "-1", so onSuccess and a device token never come; the
     * Umeng SDK registers with its push server and passes the token to onSuccess.
     */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure("-1", "push not available");
            }
        });
    }

    public void setResourcePackageName(String name) { resourcePackageName = name; }
    /**
     * Sound, lights and vibrate modes are only stored and never read here, while the Umeng SDK
     * applies them to the notifications it shows.
     */
    public void setNotificationPlaySound(int mode) { playSound = mode; }
    public void setNotificationPlayLights(int mode) { playLights = mode; }
    public void setNotificationPlayVibrate(int mode) { playVibrate = mode; }
    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return clickHandler; }
}
