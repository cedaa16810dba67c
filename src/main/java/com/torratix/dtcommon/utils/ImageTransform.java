/*
 * Rounds the corners of each bitmap Glide loads with a fixed radius of 8dp, which AppUtils.dpToPx
 * converts to pixels. Glide tells transformations apart by the ID-based disk cache key, equals and
 * hashCode, so all instances count as the same.
 */
package com.torratix.dtcommon.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners (8dp), e.g. for card logos.
 */
public class ImageTransform extends BitmapTransformation {
    /**
     * Used for both the disk cache key and the hash code, so changing it stops cached results from
     * earlier runs from matching.
     */
    private static final String ID = "com.torratix.dtcommon.utils.ImageTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used here; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, AppUtils.dpToPx(8));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Every ImageTransform is equal because all of them use the same radius, which agrees with
        // hashCode depending only on ID.
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
