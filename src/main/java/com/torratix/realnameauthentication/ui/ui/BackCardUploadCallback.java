/*
 * Handles the server reply to a back-side ID card upload by parsing it as JSON. On the success
 * code it marks the back side done, shows the captured image and fills the name and ID number
 * fields from the reply. On the session-expiry code it hands off to the activity; on any other
 * code it resets the side and offers a retake. Each parsed reply ends by re-evaluating the
 * fragment's next button.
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
 * 背面照回调
 */
final class BackCardUploadCallback implements AuthService.AuthResultListener {

    final IdCardOcrFragment fragment;
    final String imagePath;

    BackCardUploadCallback(IdCardOcrFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(String result) {
        fragment.hideLoading();
        // An empty reply returns right after hiding the loading indicator, so the photo flag and
        // button state stay as they were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("ret_code");
            if ("90000".equals(code)) {
                fragment.backPhotoTaken = true;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                fragment.backPreview.setImageBitmap(bitmap);
                fragment.backPlaceholder.setVisibility(View.GONE);

                String orderId = jsonObject.optString("order_id");

                String number = jsonObject.optString("id_number");
                String name = jsonObject.optString("id_name");

                fragment.idNumberView.setText(number);
                fragment.nameView.setText(name);

                // The order id is kept on the activity because the front-side upload and the face
                // photo upload both send activity.orderId.
                fragment.activity.orderId = orderId;

            } else if ("200016".equals(code)) {
                fragment.activity.onSessionExpired();
            } else {
                fragment.resetCardState();
                String retMsg = jsonObject.optString("ret_msg");
                if (!TextUtils.isEmpty(retMsg)) {
                    fragment.showRetakeDialog(retMsg, fragment.backCardLayout);
                }
            }
            fragment.updateNextButton();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
