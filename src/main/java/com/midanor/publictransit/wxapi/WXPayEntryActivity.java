/*
 * Turns a WeChat payment result into an app-wide event. onCreate or onNewIntent hands the
 * launching intent to the WeChat SDK, which calls back onResp. onResp posts a PayResultEvent on
 * the default EventBus and then closes the activity. Incoming requests are ignored.
 */
package com.midanor.publictransit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torratix.dtcommon.event.PayResultEvent;
import com.torratix.dtcommon.manager.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String LOG_TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API uses the WeChat app ID held by AppConfig; onNewIntent reuses this instance, so
        // it depends on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it instead of the one the
        // activity was created with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayResultEvent payResult = new PayResultEvent();
        // Only ERR_OK counts as success; a cancel, a failure or any other code all give success
        // false.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                payResult.setSuccess(true);
                break;
            default:
                payResult.setSuccess(false);
                break;
        }
        EventBus.getDefault().post(payResult);
        // The activity has no screen of its own and closes once the event is posted.
        finish();
    }
}
