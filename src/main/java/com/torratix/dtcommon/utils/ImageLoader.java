package com.torratix.dtcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Loads network images into ImageViews with Glide.
 */
public class ImageLoader {

    private static boolean usable(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    /** Loads the image; centerCrop crops it to fill the view, else it is fitted inside. */
    public static void load(Context context, ImageView imageView, String url, boolean centerCrop) {
        if (!usable(context) || imageView == null) {
            return;
        }
        RequestOptions options = centerCrop ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Loads the image, showing the placeholder while loading and on failure. */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        if (!usable(context) || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        load(context, imageView, url, centerCrop);
    }
}
