// Stand-in for the libzxing QR scanner (device camera): there is no camera, so the screen closes
// at once with RESULT_CANCELED and no code.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Would restart the camera preview to scan again; there is no preview. */
    public void restartPreviewAfterDelay(long delayMs) {
    }

    /** Told when the scanner opens, then given the result bundle ("result"); the stand-in never scans. */
    public interface ScanCallback {
        void onCaptureCreated(CaptureActivity activity);

        void onScanResult(Bundle bundle);
    }
}
