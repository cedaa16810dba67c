package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the ID-card camera screen (a device): no camera here, so it takes no photo and
 * returns RESULT_CANCELED. A real capture returns RESULT_PHOTO with the image path.
 */
public class BackCameraActivity extends Activity {

    public static final int REQUEST_CODE = 0x11;
    public static final int RESULT_PHOTO = 0x12;
    public static final String EXTRA_SIDE = "side";
    public static final String EXTRA_IMAGE_PATH = "image_path";

    public static void start(Fragment fragment, int side) {
        Intent intent = new Intent(fragment.getActivity(), BackCameraActivity.class);
        intent.putExtra(EXTRA_SIDE, side);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
