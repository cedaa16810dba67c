package com.torratix.dtcommon.rx.rxpage;

import android.content.Intent;

/**
 * Receives the result of the page RxPageActivity opened.
 */
public interface RequestCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
