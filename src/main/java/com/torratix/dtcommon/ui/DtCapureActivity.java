package com.torratix.dtcommon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torratix.dtcommon.utils.AppUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

/**
 * The app's QR scanner: the library scanner that tells the caller it was created (so the caller
 * can close it or report a failed code) and returns the code as the "result" extra.
 */
public class DtCapureActivity extends CaptureActivity {
    private static CaptureActivity.ScanCallback scanCallback;

    public static void start(Activity activity, int requestCode, CaptureActivity.ScanCallback callback) {
        scanCallback = callback;
        activity.startActivityForResult(new Intent(activity, DtCapureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scanCallback != null) {
            scanCallback.onCaptureCreated(this);
        }
    }

    /** A code that is not one of the app's: says so and keeps scanning. */
    public void onScanFailed() {
        AppUtils.showToast("无法识别该二维码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanCallback = null;
    }
}
