/*
 * Reports a finished carbon-coin task to the server for a signed-in user. The request runs on an
 * IO thread and its reply arrives on the main thread, where it is not read.
 */
package com.torratix.mine.ui;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * “我的”页面：完成碳币任务后上报。
 */
public class DynamicMoreViewModel extends BaseViewModel {

    public void refreshAuth(int taskId) {
        // Tourists get no request at all, so their task completion is never reported.
        if (isTourist()) {
            return;
        }
        RetrofitManager.getInstance().create(ApiService.class)
                .finishCarbonCoinTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CommonResult>() {
                    // Only onNext is overridden, so errors fall to BaseConsumer's own handling.
                    @Override
                    public void onNext(CommonResult result) {
                    }
                });
    }
}
