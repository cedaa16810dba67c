package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import com.torratix.realnameauthentication.sdk.core.AuthService;

import org.json.JSONException;
import org.json.JSONObject;

final class IdCardAuthCallback implements AuthService.AuthResultListener {

    final IdCardFragment this$0;

    IdCardAuthCallback(IdCardFragment fragment) {
        this$0 = fragment;
    }


    @Override
    public final void onResult(final String s) {
        this$0.hideLoading();
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                if ("90000".equals(json.optString("ret_code"))) {
                    this$0.switchFragment(this$0, IdCardOcrFragment.newInstance());
                } else {
                    this$0.switchFragment(this$0, ResultFragment.newInstance(false, json.optString("ret_msg")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this$0.switchFragment(this$0, ResultFragment.newInstance(false, ""));
            }
        } else {
            this$0.switchFragment(this$0, ResultFragment.newInstance(false, ""));
        }

    }
}
