package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the selfie camera screen (a device): no camera here, so it hands back the same
 * placeholder photo as BackCameraActivity, the same way.
 */
public class FrontCameraActivity extends Activity {

    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FrontCameraActivity.class),
                BackCameraActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(BackCameraActivity.RESULT_PHOTO, new Intent().putExtra(BackCameraActivity.EXTRA_IMAGE_PATH,
                BackCameraActivity.placeholderPhoto(this)));
        finish();
    }
}
