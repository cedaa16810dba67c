package com.torratix.dtcommon.utils;

import android.graphics.Bitmap;

/**
 * Picture helpers for uploads.
 */
public class ImageUtils {

    /** The picture at the path, scaled down (see BitmapUtils). */
    public static Bitmap decodeBitmap(String path) {
        return BitmapUtils.decodeBitmap(path);
    }
}
