// Stand-in for Umeng social share: an image to share (URL, file, bitmap or resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) { source = url; }
}
