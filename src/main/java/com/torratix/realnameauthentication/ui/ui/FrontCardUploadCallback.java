/*
 * Handles the reply to a front-side ID card upload like the back-side callback, but fills no
 * fields. The success code marks the front side done and shows the decoded image in place of the
 * placeholder. The session-expiry code goes to the activity. Any other code resets the current
 * side and shows a retake dialog tied to the front card layout when the reply has a message.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.torratix.realnameauthentication.sdk.api.AuthService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正面照回调
 */
final class FrontCardUploadCallback implements AuthService.AuthResultListener {

    final IdCardOcrFragment fragment;
    final String imagePath;

    FrontCardUploadCallback(IdCardOcrFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(String result) {
        fragment.hideLoading();

        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("ret_code");
            if ("90000".equals(code)) {
                fragment.frontPhotoTaken = true;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                fragment.frontPreview.setImageBitmap(bitmap);
                fragment.frontPlaceholder.setVisibility(View.GONE);
            } else if ("200016".equals(code)) {
                fragment.activity.onSessionExpired();
            } else {
                // resetCardState resets the side that cardSide selects, which is the front side as
                // long as cardSide is still 2 when the reply arrives.
                fragment.resetCardState();
                String retMsg = jsonObject.optString("ret_msg");
                if (!TextUtils.isEmpty(retMsg)) {
                    fragment.showRetakeDialog(retMsg, fragment.frontCardLayout);
                }
            }
            fragment.updateNextButton();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
