/*
 * Turns the JSON text passed back by AuthService.verify into the next screen shown after
 * IdCardFragment.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.text.TextUtils;

import com.torratix.realnameauthentication.sdk.core.AuthService;

import org.json.JSONException;
import org.json.JSONObject;

final class IdCardAuthCallback implements AuthService.AuthResultListener {

    final IdCardFragment fragment;

    IdCardAuthCallback(IdCardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResult(final String s) {
        // Runs first in every branch, so the dialog from the auth click always closes.
        fragment.hideLoading();
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                // A ret_code of "90000" moves on to IdCardOcrFragment. Any other code shows a
                // failed ResultFragment carrying ret_msg, which is "" when the field is absent.
                if ("90000".equals(json.optString("ret_code"))) {
                    fragment.switchFragment(fragment, IdCardOcrFragment.newInstance());
                } else {
                    fragment.switchFragment(fragment, ResultFragment.newInstance(false, json.optString("ret_msg")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Both unparseable text and empty text end on the failed result screen with no
                // detail message.
                fragment.switchFragment(fragment, ResultFragment.newInstance(false, ""));
            }
        } else {
            fragment.switchFragment(fragment, ResultFragment.newInstance(false, ""));
        }

    }
}
