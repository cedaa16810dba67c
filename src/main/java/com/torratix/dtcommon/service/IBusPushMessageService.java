/*
 * Handles Getui callbacks. The client id is stored under getui_client_id, and each pass-through
 * message's payload is decoded and forwarded to a screen.
 */
package com.torratix.dtcommon.service;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;

import java.nio.charset.StandardCharsets;

/**
 * Receives Getui push events: keeps the client id ("getui_client_id") and hands a pass-through
 * message to the push-message filter screen.
 */
public class IBusPushMessageService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.d("IBusPushMessageService", "clientId:" + clientId);
        SpUtils.putString("getui_client_id", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Messages without a payload are ignored.
        if (msg == null || msg.getPayload() == null) {
            return;
        }
        // The payload bytes are read as UTF-8 text.
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        // The screen is named by a string. FLAG_ACTIVITY_NEW_TASK is needed because a service
        // context has no task to start an activity in.
        Intent intent = new Intent().setClassName(context, "com.torratix.dtcommon.ui.PushMsgFilterActivity")
                .putExtra("extra", payload)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
