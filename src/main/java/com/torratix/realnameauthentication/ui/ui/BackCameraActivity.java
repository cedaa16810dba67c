package com.torratix.realnameauthentication.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the ID-card camera screen (a device): no camera here, so it hands back a plain
 * placeholder photo (a small grey JPEG in the cache folder) as RESULT_PHOTO with its path.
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
        setResult(RESULT_PHOTO, new Intent().putExtra(EXTRA_IMAGE_PATH, placeholderPhoto(this)));
        finish();
    }

    /** Writes the placeholder photo (320x200, solid grey) and returns its path, or null. */
    static String placeholderPhoto(Context context) {
        File file = new File(context.getCacheDir(), "auth_placeholder.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
