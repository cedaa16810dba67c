/*
 * Turns an RxJava Observer into four abstract download callbacks and adds a helper that streams an
 * OkHttp response body into a file. Subscribing fires onDownloadStart, each emitted item goes to
 * onSuccess, errors go to onFailure and completion is ignored. The helper reports whole-percent
 * progress by posting to the main looper, so it can run off the UI thread while the callbacks
 * still reach the UI thread.
 */
package com.torratix.dtcommon.base;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Observer of a file download. saveResponseToFile writes the body (on the calling, background
 * thread) and reports progress on the main thread.
 */
public abstract class DownloadObserver<T> implements Observer<T> {
    /**
     * Main-looper handler shared by every progress post of this observer.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onDownloadStart();

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    public abstract void onProgress(int progress, long downloadSize);

    @Override
    public void onSubscribe(Disposable d) {
        onDownloadStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public File saveResponseToFile(ResponseBody body, String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, name);
        // contentLength is -1 when the length is unknown; then progress stays 0 and only one
        // update is posted.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40, computed in long so big
                // files do not overflow int.
                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long size = done;
                    mainHandler.post(() -> onProgress(progress, size));
                }
            }
            out.flush();
        }
        return file;
    }
}
