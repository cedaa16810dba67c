/*
 * Loads one bus equity's details for View2, lists the app markets installed on the phone, and
 * opens an app's page in a chosen market. loadDetails fetches on an IO thread, delivers on the
 * main thread and is composed with the view's lifecycle binding. downloadApp and openApp run
 * synchronously on the caller's thread.
 */
package com.torratix.payment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.payment.api.PaymentApi;
import com.torratix.payment.bean.PayBusEquityDetails;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 乘车权益详情：加载详情，未安装应用时列出手机上的应用市场供下载。
 */
public class BusEquityDetailsPresenter extends BasePresenter<BusEquityDetailsContract.View2> {

    /**
     * Every callback of this presenter goes to this view, the one passed to the constructor.
     */
    private final BusEquityDetailsContract.View2 view;

    public BusEquityDetailsPresenter(BusEquityDetailsContract.View2 view) {
        this.view = view;
    }

    public void loadDetails(int equityId) {
        RetrofitManager.getInstance().create(PaymentApi.class).getBusEquityDetails(equityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<PayBusEquityDetails>bindToLifecycle(view))
                .subscribe(new BaseConsumer<PayBusEquityDetails>() {
                    @Override
                    public void onNext(PayBusEquityDetails details) {
                        // A reply without an item is handled like a network failure, so the view
                        // has a single error path.
                        if (details == null || details.getItem() == null) {
                            view.showErrorState(); // 权益不存在等业务错误
                            return;
                        }
                        view.showEquityDetails(details);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseConsumer's own error handling runs first, then the view switches to
                        // its error state.
                        super.onError(e);
                        view.showErrorState();
                    }
                });
    }

    /** 列出已安装的应用市场 */
    public void downloadApp(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        // Activities answering ACTION_MAIN with CATEGORY_APP_MARKET are the installed market apps;
        // flags 0 adds no extra filtering.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET);
        List<MarketInfo> markets = new ArrayList<>();
        for (ResolveInfo info : manager.queryIntentActivities(intent, 0)) {
            MarketInfo market = new MarketInfo();
            market.pkgName = info.activityInfo.packageName;
            market.appName = String.valueOf(info.loadLabel(manager));
            market.appIcon = info.loadIcon(manager);
            markets.add(market);
        }
        // With no market installed the view still receives an empty list rather than no call.
        view.showInstalledApps(markets);
    }

    /** 在指定应用市场打开应用详情 */
    public void openApp(Activity activity, String appPkg, String marketPkg) {
        // appPkg is the app to show, marketPkg the market package picked from the list built by
        // downloadApp.
        AppUtils.launchAppDetail(activity, appPkg, marketPkg);
    }
}
