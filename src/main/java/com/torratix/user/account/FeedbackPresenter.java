/*
 * Loads, rates and updates a single feedback entry through ApiService. Each request runs on the io
 * scheduler, delivers on the main thread and is bound to the view's lifecycle. submitFeedback
 * chains the update with a re-fetch of the same entry, so the view shows the server's stored
 * version rather than the submitted map. loadFeedback and submitFeedback both unwrap
 * FeedbackByIdInfo to its item; they differ in which loading calls they make and in the
 * needResetRate flag they pass.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FeedbackByIdInfo;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import java.util.Map;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenterBase {
    /**
     * The view given at construction; callbacks use it after a getView() null check.
     */
    private FeedbackContract.FeedbackView view;

    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    /**
     * The response is discarded and the view is not updated. A failure is handled only by
     * BaseObserver's own onError.
     */
    @Override
    public void rateFeedback(long feedBackId, int rating) {
        RetrofitManager.getInstance().create(ApiService.class)
                .rateFeedback(feedBackId, rating)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResult feedbackItemBean) {
                    }
                });
    }

    /**
     * No loading state is shown at the start. A success calls hideLoading and then shows the item
     * with needResetRate false; a failure calls showLoadError.
     */
    @Override
    public void loadFeedback(int id) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getFeedbackById(id)
                .subscribeOn(Schedulers.io())
                .map(new Function<FeedbackByIdInfo, FeedbackItemBean>() {
                    @Override
                    public FeedbackItemBean apply(FeedbackByIdInfo feedbackByIdInfo) throws Exception {
                        return feedbackByIdInfo.getItem();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<FeedbackItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackItemBean feedbackItemBean) {
                        if (getView() != null) {
                            view.hideLoading();
                            view.showFeedbackItem(feedbackItemBean, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoadError();
                        }
                    }
                });
    }

    /**
     * The map must hold a decimal integer under "feedbackId". A missing or non-numeric value makes
     * Integer.valueOf throw inside flatMap, after the update has already been sent, and the stream
     * ends in onError with loading hidden.
     */
    @Override
    public void submitFeedback(final Map<String, String> map) {
        RetrofitManager.getInstance().create(ApiService.class)
                .updateFeedback(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<FeedbackByIdInfo>>() {
                    @Override
                    public ObservableSource<FeedbackByIdInfo> apply(CommonResult commonResult) throws Exception {
                        // The re-fetch starts only after updateFeedback emits, and the contents of
                        // its CommonResult are not inspected.
                        return RetrofitManager.getInstance().create(ApiService.class).getFeedbackById(Integer.valueOf(map.get("feedbackId")));
                    }
                })
                .map(new Function<FeedbackByIdInfo, FeedbackItemBean>() {
                    @Override
                    public FeedbackItemBean apply(FeedbackByIdInfo feedbackByIdInfo) throws Exception {
                        return feedbackByIdInfo.getItem();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<FeedbackItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(FeedbackItemBean feedbackItemBean) {
                        if (getView() != null) {
                            view.showLoading(false);
                            // true asks the view to reset its rating display, unlike the plain
                            // load, which passes false.
                            view.showFeedbackItem(feedbackItemBean, true);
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
}
