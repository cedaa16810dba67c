/*
 * Turns WebView chrome callbacks into EventBus posts, so the web screen can show progress, title
 * and a file picker without holding this client. Geolocation prompts are answered at once from the
 * tokenWhiteList config, with no prompt shown here.
 */
package com.torratix.hybridengine.jsbridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torratix.dtcommon.event.FileChooserEvent;
import com.torratix.dtcommon.event.ProgressEvent;
import com.torratix.dtcommon.event.TitleEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Reports load progress, page title and file-chooser requests on the EventBus; grants
 * geolocation to white-listed pages.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Each progress step (0 to 100) is posted as it arrives, so subscribers see every
        // intermediate value.
        EventBus.getDefault().post(new ProgressEvent(newProgress));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Posted on every title change, including when a new page loads.
        EventBus.getDefault().post(new TitleEvent(title));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        EventBus.getDefault().post(new FileChooserEvent(null, filePathCallback));
        // True tells the WebView the request is taken. The FileChooserEvent subscriber now holds
        // filePathCallback and has to deliver a result or null through it to end the request.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Only a page from a white-listed host (config tokenWhiteList) gets the location.
        AppGlobalConfigEntity white = new ConfigRefresher().queryConfig("tokenWhiteList");
        // The config holds comma-separated hosts, so "a.com,b.com" gives a two-entry list. A
        // missing or empty config denies. The last argument false keeps the grant from being
        // remembered, so every prompt runs this check again.
        callback.invoke(origin, white != null && !TextUtils.isEmpty(white.getConfig())
                && AppUtils.isWhiteUrl(Arrays.asList(white.getConfig().split(",")), origin), false);
    }
}
