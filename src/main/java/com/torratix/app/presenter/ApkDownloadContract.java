/*
 * Declares the presenter and view pair for downloading and installing an update APK.
 * setDownloadUrl supplies the URL that downloadApk requests. The view receives start, progress,
 * success with the saved file, or error callbacks.
 */
package com.torratix.app.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

import java.io.File;

/**
 * 简介:下载apk
 */
public interface ApkDownloadContract {

    abstract class Presenter extends BasePresenter{
        abstract void downloadApk();
        abstract void setDownloadUrl(String url);
        abstract String getDownloadDir();
        abstract void installApk();
    }

    interface View2 extends BaseView {
        //开始下载
        void onDownloadStart();
        //下载完成
        void onDownloadSuccess(File file);
        //下载失败
        void onDownloadError(Throwable throwable);
        //下载进度
        void onDownloadProgress(int progress, long downloadSize);
    }
}
