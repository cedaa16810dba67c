// Stand-in for the Tencent GDT ad SDK: a content-feed item (never produced by the stand-in).
package com.qq.e.ads.contentad;

import android.view.View;

public interface ContentData {
    /** Exposure report; spelled as in the SDK. */
    void onExpouse(View view);

    void onClick(View view);
}
