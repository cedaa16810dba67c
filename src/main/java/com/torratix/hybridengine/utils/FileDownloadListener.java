package com.torratix.hybridengine.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * A download started by a page is handed to the system (browser or download app).
 */
public class FileDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(AppUtils.getContext(), "无法下载");
        }
    }
}
