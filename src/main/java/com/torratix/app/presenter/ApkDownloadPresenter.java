/*
 * Downloads an APK from a URL set beforehand, saves it in a fixed folder on external storage, and
 * launches the system installer for it. downloadApk fetches the body on the io scheduler and
 * writes it to disk inside the stream through DownloadObserver.saveResponseToFile. It then
 * forwards start, progress, success and failure to the view on the main thread, but only while
 * getView() is non-null. The request is bound to the view's lifecycle and ends on DESTROY.
 * getDownloadDir and apkFileName are shared by saving and installApk, so installApk looks where
 * downloadApk wrote.
 */
package com.torratix.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.torratix.dtcommon.base.DownloadObserver;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 简介:下载apk
 */
public class ApkDownloadPresenter extends ApkDownloadContract.Presenter {

    /**
     * Null until setDownloadUrl is called; downloadApk passes it straight to the request.
     */
    private String downloadUrl;
    /**
     * Shared by the save step in downloadApk and by installApk.
     */
    private String apkFileName = "HZPubTrans.apk";
    private ApkDownloadContract.View2 view;

    public ApkDownloadPresenter(ApkDownloadContract.View2 view) {
        this.view = view;
    }

    @Override
    public void downloadApk() {
        // Built first because the map step below also uses it to write the response body to disk.
        final DownloadObserver<File> observer = new DownloadObserver<File>() {
            @Override
            public void onDownloadStart() {
                if (getView() != null) {
                    view.onDownloadStart();
                }
            }

            @Override
            public void onSuccess(File file) {
                if (getView() != null) {
                    view.onDownloadSuccess(file);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() != null) {
                    view.onDownloadError(e);
                }
            }

            @Override
            public void onProgress(int progress, long downloadSize) {
                if (getView() != null) {
                    view.onDownloadProgress(progress,downloadSize);
                }
            }
        };
        // The second observeOn keeps file writing on an io thread; only the finished File moves to
        // the main thread.
        RetrofitManager.getInstance().create(ApiService.class).downloadFile(downloadUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody response) throws Exception {
                        return observer.saveResponseToFile(response, getDownloadDir(), apkFileName);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    @Override
    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    @Override
    public String getDownloadDir() {
        // Stays empty when external storage is not mounted or has no directory. When storage is
        // mounted at /storage/emulated/0, the result is "/storage/emulated/0/HZPubTrans".
        String dir = "";
        boolean sdCardExist = Environment.MEDIA_MOUNTED
            .equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            File direc = Environment.getExternalStorageDirectory();
            if (direc != null) {
                dir = direc.getPath() + File.separator + "HZPubTrans";
            }
        } else {
            AppUtils.showToast("请检查SD卡");
        }
        return dir;
    }

    @Override
    public void installApk() {
        File file = new File(getDownloadDir(), apkFileName);
        // Does nothing when no file exists at that path.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity work when the context from AppUtils.getContext() is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Up to API 23 a file Uri is passed directly. Newer versions get a FileProvider
            // content Uri with a read grant, so the installer can open the file.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                //增加读权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //兼容7.0Uri
                Uri contentUri = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getFileProviderAuthority(), file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
            AppUtils.getContext().startActivity(intent);
        }
    }
}
