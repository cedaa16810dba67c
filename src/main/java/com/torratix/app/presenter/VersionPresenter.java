/*
 * Checks for an app update and decides whether to add the bus-code category. checkVersion asks the
 * server for version info for the given code, on the io scheduler and bound to the view's
 * lifecycle. It sets the view's loading state on subscribe and clears it on a result or an error.
 * checkPayBusCode reads the stored "busCode" config entry and parses its JSON into PayBusCodeBean.
 * It adds the category only when both the bean's show flag and AppConfig's bus-code switch are on.
 */
package com.torratix.app.presenter;

import android.text.TextUtils;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.google.gson.Gson;

/**
 * 简介:检查版本更新
 */
public class VersionPresenter extends VersionContract.Presenter {
    private VersionContract.View2 view;

    public VersionPresenter(VersionContract.View2 view) {
        this.view = view;
    }

    @Override
    public void checkVersion(String versionCode) {
        RetrofitManager.getInstance().create(ApiService.class).getVersionInfo(versionCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver<VersionInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Turns loading on as soon as the request is subscribed, before any
                        // result.
                        if (getView() != null) {
                            view.onLoadingChanged(true);
                        }
                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        if (getView() != null) {
                            view.onLoadingChanged(false);
                            view.showVersion(versionInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so BaseObserver's onError behaviour still applies, and
                        // loading is cleared afterwards.
                        super.onError(e);
                        if (getView() != null) {
                            view.onLoadingChanged(false);
                        }
                    }
                });
    }

    @Override
    public void checkPayBusCode() {
        ConfigRefresher configRefresher = new ConfigRefresher();
        AppGlobalConfigEntity appGlobalConfigEntity = configRefresher.getConfigEntity("busCode");
        if (appGlobalConfigEntity != null) {
            String subType = appGlobalConfigEntity.getSubType();
            String config = appGlobalConfigEntity.getConfig();
            // Requires a subType equal to "busCode", a non-empty JSON config and a live view;
            // otherwise nothing is parsed.
            if (!TextUtils.isEmpty(subType) && "busCode".equals(subType) && !TextUtils.isEmpty(config) && getView() != null) {
                // Malformed JSON makes Gson throw JsonSyntaxException, and nothing in this method
                // catches it.
                PayBusCodeBean payBusCodeBean = new Gson().fromJson(config, PayBusCodeBean.class);
                // The config's show flag and the local AppConfig switch must both be on before the
                // category is added.
                if (payBusCodeBean != null && payBusCodeBean.isIsShow() && AppConfig.getInstance().isBusCodeEnabled()) {
                    CategoryManager.addBusCodeCategory();
                }
            }
        }
    }
}
