package com.torratix.pushsdk.manager;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tapped notification with a custom action hands its payload to the app's push-message
 * filter screen as "extra".
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent intent = new Intent().setClassName(context, "com.torratix.dtcommon.ui.PushMsgFilterActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.putExtra("extra", msg.custom));
    }
}
