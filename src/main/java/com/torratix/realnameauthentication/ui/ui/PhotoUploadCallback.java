/*
 * Handles the reply to the face photo upload by hiding the loading indicator and switching to
 * ResultFragment. The success code gives a pass with an empty message; any other code gives a
 * failure carrying the reply's ret_msg.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import com.torratix.realnameauthentication.sdk.api.AuthService;

import org.json.JSONException;
import org.json.JSONObject;

final class PhotoUploadCallback implements AuthService.AuthResultListener {

    final FrontCardFragment fragment;

    PhotoUploadCallback(FrontCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String result) {
        fragment.hideLoading();

        // An empty reply, or one that fails to parse, leaves the user on the photo screen with no
        // result shown.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("ret_code");
            String successCode = "90000";
            if (successCode.equals(code)) {
                fragment.switchFragment(fragment, ResultFragment.newInstance(true, ""));
            } else {
                fragment.switchFragment(fragment, ResultFragment.newInstance(false,
                        jsonObject.optString("ret_msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
