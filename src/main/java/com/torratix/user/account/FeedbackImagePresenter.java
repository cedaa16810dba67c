/*
 * Sends user feedback to the server as a multipart form through TransferApi.submitFeedback, either
 * as text only or with images attached. For the image path, each picture is first compressed into
 * a low-quality JPEG in the cache directory on the io scheduler, and then one request is built
 * with the image parts followed by the text fields. Both paths send type "5" plus the fields
 * ParamsUtils.addCommonParams adds, and both toggle the view's loading state. Both call
 * showSuccess on a response and are bound to the view's lifecycle.
 */
package com.torratix.user.account;

import android.graphics.Bitmap;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.ParamsUtils;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.TransferApi;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackImagePresenter extends FeedbackImageContract.FeedbackImagePresenterBase {

    /**
     * The view given at construction; callbacks use it after a getView() null check.
     */
    private FeedbackImageContract.FeedbackImageView view;

    public FeedbackImagePresenter(FeedbackImageContract.FeedbackImageView view) {
        this.view = view;
    }

    /**
     * Sent as multipart even without files, because the submitFeedback endpoint takes a
     * MultipartBody. Each map entry becomes one plain form field.
     */
    @Override
    public void submitTextFeedback(String content, String typeStr) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("content", content);
        params.put("typeStr", typeStr);
        params.put("type", String.valueOf(5));
        // The common parameters go into the same map after the three feedback fields, so the loop
        // below sends them as form fields too.
        ParamsUtils.addCommonParams(params);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (ArrayMap.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody body = builder.build();
        RetrofitManager.getInstance().create(TransferApi.class)
                .submitFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    /**
     * Compression happens inside map, which runs on the io scheduler, so decoding and writing
     * images stays off the UI thread. The upload starts only after every path has been processed.
     */
    @Override
    public void submitImageFeedback(final String content, final String typeStr, List<String> pathList) {

        Observable.just(pathList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, ArrayList<File>>() {
                    @Override
                    public ArrayList<File> apply(List<String> list) throws Exception {
                        ArrayList<File> imgs = new ArrayList<>();
                        for (String path : list) {
                            // A path that fails to decode or write is skipped, so the file list
                            // can be shorter than pathList. With no files at all, the request
                            // carries only the text fields.
                            saveCompressedImage(path, imgs);
                        }
                        return imgs;
                    }
                })
                .flatMap(new Function<ArrayList<File>, ObservableSource<CommonResult>>() {
                    @Override
                    public ObservableSource<CommonResult> apply(ArrayList<File> files) throws Exception {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("content", content);
                        params.put("type", String.valueOf(5));
                        params.put("typeStr", typeStr);
                        ParamsUtils.addCommonParams(params);

                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        for (File file : files) {
                            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        }
                        for (ArrayMap.Entry<String, String> entry : params.entrySet()) {
                            builder.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                        MultipartBody body = builder.build();
                        return RetrofitManager.getInstance().create(TransferApi.class)
                                .submitFeedback(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    // Compresses the image at the given path into a JPEG in the cache directory and collects the file
    private void saveCompressedImage(String path, ArrayList<File> imgs) {
        // The name is the cache directory plus currentTimeMillis, "_", imgs.size() and ".jpg".
        // imgs.size() counts images saved so far, not the position in pathList: if the first path
        // fails, the second is written as T_0.jpg, where T is the millisecond value.
        File dir = new File(AppUtils.getContext().getCacheDir() + "/" + System.currentTimeMillis() + "_" + imgs.size() + ".jpg");
        Bitmap bm = ImageUtils.decodeBitmap(path);
        // A bitmap that cannot be decoded writes no file and adds nothing.
        if (bm != null) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(dir);
                // Quality 20 on the 0–100 JPEG scale keeps uploads small at the cost of image
                // quality.
                bm.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
                outputStream.flush();
                // The name carries the image's index, so images written in the same millisecond
                // get files of their own.
                if (!imgs.contains(dir)) {
                    imgs.add(dir);
                }
            } catch (Exception e) {
                // The exception is logged and swallowed. If it is thrown before the add, the file
                // is left out of imgs and the remaining paths are still processed.
                Logger.e(e, "Documents can't find");
            } finally {
                // The stream is closed in finally whether or not compression succeeded; a failure
                // to close is only logged.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.e(e, "IO exception");
                    }
                }
            }
        }
    }
}
