package com.torratix.pushsdk.manager;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * The SDK's own notification sound is off (PushManager2); a message names its sound instead
 * (extra "sound", e.g. "getup" / "getoff" for boarding and alighting reminders), played here.
 */
public class CustomUmengMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        SoundPlayer.getInstance().play(msg.extra == null ? null : msg.extra.get("sound"));
        super.dealWithNotificationMessage(context, msg);
    }
}
