/*
 * Forwards the SDK's login-token-invalid broadcast, received through the app's
 * LocalBroadcastManager, to a TokenExpiredListener for as long as register has been called and
 * unregister has not.
 */
package com.torratix.payment.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torratix.dtcommon.utils.LogUtils;

/**
 * 乘车码token广播监听
 */

public class BusTokenReceiver extends BroadcastReceiver {

    public final static String ROUTE_PATH = "inside/demo/bus/receiver";
    private static final String ACTION_TOKEN_INVALID = "com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID";
    private Context mContext;
    private TokenExpiredListener mListener;

    public BusTokenReceiver(Context context, TokenExpiredListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Both register and unregister go through the application context, so they reach the same
     * LocalBroadcastManager instance; only local broadcasts are delivered, not those sent with
     * Context.sendBroadcast.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TOKEN_INVALID);
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(this, intentFilter);
        LogUtils.e("BusTokenReceiver", "start, register " + ACTION_TOKEN_INVALID);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(this);
        LogUtils.e("BusTokenReceiver", "stop, unregister " + ACTION_TOKEN_INVALID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again, so other intents that reach this receiver are ignored.
        if (ACTION_TOKEN_INVALID.equals(intent.getAction())) {
            LogUtils.e("BusTokenReceiver", "!!!Token expire!!!");
            // The listener may be null, in which case the expiry is only logged.
            if (null != mListener)
                mListener.onTokenExpired();
        }
    }

    public interface TokenExpiredListener {
        void onTokenExpired();
    }
}
