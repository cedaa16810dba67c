// Small working replacement for yancy ImageSelector (device gallery): open() starts
// ImageSelectorActivity, which picks nothing and returns RESULT_CANCELED with an empty list.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        if (activity == null || config == null) return;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}
