/*
 * Sends feedback forms to ApiService.uploadFeedback as multipart form data and reports progress to
 * the view. A text-only submission builds the body right away. A submission with images first
 * recompresses each image file in place on an io thread, then attaches the files ahead of the text
 * fields. Both pipelines deliver on the main thread, are bound to the view's lifecycle, and drive
 * the view the same way: loading on at subscribe, loading off plus onSubmitSuccess on a result,
 * and loading off on error.
 */
package com.torratix.error_correction.presenter;

import android.graphics.Bitmap;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.ParamsUtils;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.BitmapUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends ErrorCorrectionContract.Presenter{

    /**
     * Held for the callbacks; the observers check getView() before each use.
     */
    private ErrorCorrectionContract.View2 view;

    public FeedbackPresenter(ErrorCorrectionContract.View2 view){
        this.view = view;
    }

    @Override
    public void submitFeedback(Map<String, String> params) {
        // The map is passed to ParamsUtils.prepare before it is read, so the form is built from
        // the map as it stands after that call.
        ParamsUtils.prepare(params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody requestBody = builder.build();
        RetrofitManager.getInstance().create(ApiService.class).uploadFeedback(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((CommonResult) data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (getView() != null)
                            view.showLoading(true);
                    }

                    public void handleResult(CommonResult result) {
                        // Any result counts as success; the CommonResult is not inspected here.
                        if (getView() != null){
                            view.showLoading(false);
                            view.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the spinner is hidden;
                        // onSubmitSuccess is not called on error.
                        super.onError(e);
                        if (getView() != null){
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void submitFeedbackWithImages(final Map<String, String> params,final ArrayList<String> imagePath) {
        // The whole list is emitted as a single item, so all images are compressed in one map call
        // and sent in one request.
        Observable.just(imagePath)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>,ArrayList<File>>(){
                    @Override
                    public ArrayList<File> apply(List<String> stringList) throws Exception {
                        // A path whose bitmap cannot be decoded is skipped. For example, with two
                        // paths where only the first decodes, the request carries one image part.
                        ArrayList<File> imagesFile = new ArrayList<>();
                        for(String path : stringList){
                            compressImage(path,imagesFile);
                        }
                        return imagesFile;
                    }
                })
                .flatMap(new Function<ArrayList<File>,ObservableSource<CommonResult>>(){
                    @Override
                    public ObservableSource<CommonResult> apply(ArrayList<File> files) throws Exception {
                        // This also runs on the io thread, since nothing switches threads before
                        // observeOn.
                        ParamsUtils.prepare(params);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                        for(File file : files){
                            // Every file uses the part name image and goes before the text fields.
                            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        }
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                        MultipartBody requestBody =  builder.build();
                        return RetrofitManager.getInstance().create(ApiService.class).uploadFeedback(requestBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((CommonResult) data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if(getView() != null)
                            view.showLoading(true);
                    }

                    public void handleResult(CommonResult result) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            view.showLoading(false);
                        }
                    }
                });
    }

    /**
     * Replaces the file at path with a JPEG recompressed at quality 20 out of 100, and adds it to
     * images once. The new data goes to path.tmp first. Only after that file is written and closed
     * is the original deleted and the temp file renamed over it, so a failed compress leaves the
     * original in place.
     */
    private void compressImage(String path,ArrayList<File> images) {
        File nf = new File(path);
        Bitmap bitmap = BitmapUtils.decodeBitmap(path);
        FileOutputStream out = null;
        if(bitmap != null){
            File tmp = new File(path + ".tmp");
            try {
                out = new FileOutputStream(tmp);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out))
                    throw new IOException("compress failed");
                out.flush();
                out.close();
                if (nf.exists()) {
                    nf.delete();
                }
                if (!tmp.renameTo(nf))
                    throw new IOException("rename failed");
                if (!images.contains(nf))
                    images.add(nf);
            } catch (Exception e) {
                // A failure is logged, the temp file is removed when the original path still
                // exists, and the error is rethrown unchecked so the stream ends in onError.
                LogUtils.e("ERROR","Documents can't find");
                if (nf.exists())
                    tmp.delete();
                throw new RuntimeException(e);
            } finally {
                try {
                    // Closes again on every path, which covers an exception thrown before the
                    // close in the try block; closing an already closed stream has no effect.
                    if(out != null)
                        out.close();
                } catch (IOException e) {
                    LogUtils.e("ERROR","IO exception");
                }
            }
        }
    }
}
