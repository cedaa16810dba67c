// Stand-in for the Baidu Mobads SDK: a native feed ad (never produced by the stand-in).
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    void recordImpression(View view);

    void handleClick(View view);
}
