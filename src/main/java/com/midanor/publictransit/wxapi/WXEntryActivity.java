/*
 * Receives WeChat share callbacks through the Umeng callback activity base class; its own onReq
 * and onResp only write each request or response to the debug log.
 */
package com.midanor.publictransit.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调信息
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXEntryActivity", "baseReq-->" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXEntryActivity", "resp-->" + resp);
    }
}
