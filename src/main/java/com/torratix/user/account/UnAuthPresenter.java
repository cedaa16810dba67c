/*
 * Sends one form POST to unbind a third-party account, naming the platform in the thirdPlatform
 * field, and reports the outcome to a SettingContract.SettingView on the main thread. The two
 * public methods differ only in the platform string they pass to unbind.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 解除支付宝 / 微信账号绑定。成功时调 view.showError()，提示信息走 view.showRemindType(msg)（UnAuthActivity 的用法）。
 */
public class UnAuthPresenter extends BasePresenter<SettingContract.SettingView> {

    /** 解绑接口 */
    public interface UnAuthApi {
        @FormUrlEncoded
        @POST("api/user/unbindThirdParty")
        Observable<CommonResult> unbindThirdParty(@Field("thirdPlatform") String thirdPlatform);
    }

    /**
     * Used both for the callbacks and to tie the request to the view's lifecycle.
     */
    private final SettingContract.SettingView view;

    public UnAuthPresenter(SettingContract.SettingView view) {
        this.view = view;
    }

    public void unAuthAlipay() {
        unbind("alipay");
    }

    public void unAuthWechat() {
        unbind("appWechat");
    }

    private void unbind(String platform) {
        // Creates a fresh service proxy on each call; the request runs on the io scheduler and the
        // observer runs on the main thread.
        RetrofitManager.getInstance().create(UnAuthApi.class)
                .unbindThirdParty(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(view))
                .subscribe(new BaseObserver<CommonResult>() {
                    @Override
                    public void onNext(CommonResult result) {
                        // A result code of 0 means success; any other code shows the server's
                        // message.
                        if (result != null && result.getResult() == 0) {
                            view.showError();
                        } else {
                            // A null body falls back to a fixed failure text.
                            view.showRemindType(result == null ? "解绑失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base observer's error handling, then shows a retry hint.
                        super.onError(e);
                        view.showRemindType("解绑失败，请稍后重试");
                    }
                });
    }
}
