/*
 * Runs the face photo step. A tap on the take-photo button opens the front camera screen, and the
 * picture path returned through onActivityResult is uploaded with the order id and token held by
 * the activity. PhotoUploadCallback receives the reply and switches to the result screen.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torratix.realnameauthentication.sdk.api.AuthService;
import com.torratix.realnameauthentication.ui.R;

/**
 * 照片上传页
 */
public final class FrontCardFragment extends BaseFragment implements View.OnClickListener {

    private void uploadFrontImage(String path) {
        showLoading();
        AuthService.getInstance().uploadFacePhoto(
                path, activity.orderId, activity.token, new PhotoUploadCallback(this));
    }

    private static FrontCardFragment newInstance() {
        return new FrontCardFragment();
    }

    @Override
    final int getLayoutId() {
        return R.layout.auth_layout_fragment_photo;
    }

    @Override
    final void initView(View view) {
        Button imageView = (Button) findViewById(R.id.iv_photo_take);
        imageView.setOnClickListener(this);
    }

    /**
     * 这个方法里面处理了{@link android.app.Activity#onActivityResult(int, int, Intent)}的返回值
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair is ignored, and an empty path also skips the upload,
        // so the screen stays unchanged.
        if (requestCode == 0x11 && resultCode == 0x12) {
            // 获取照片路径
            String path = BackCameraActivity.getImagePath(data);
            // 上传照片，根据结果进入结果页
            if (!TextUtils.isEmpty(path)) {
                showLoading();
                AuthService.getInstance().uploadFacePhoto(path, activity.orderId, activity.token, new PhotoUploadCallback(this));
            }
        }
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_photo_take) {
            FrontCameraActivity.start(this);
        }
    }
}
