/*
 * Holds the state behind the menu list: rows fetched from the mine API and the installed app
 * markets the user can pick from. fetchItems publishes only non-empty row lists. markShared
 * reports a share and, once the report succeeds, stores a local flag and posts to a bus channel.
 * loadMarkets orders candidate market packages and keeps the installed ones on an I/O thread, then
 * publishes them with label, icon and version on the main thread.
 */
package com.torratix.mine.dynamic.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.base.ErrorToastObserver;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.base.LiveDataBus;
import com.torratix.mine.api.MineApi;
import com.torratix.mine.bean.ListInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemListViewModel extends BaseViewModel {




    private MutableLiveData<List<MarketInfo>> marketsData = new MutableLiveData<>();

    MutableLiveData<List<MarketInfo>> getMarkets() {
        return marketsData;
    }

    private MutableLiveData<List<ListInfoBean.Item>> itemsData = new MutableLiveData<>();

    MutableLiveData<List<ListInfoBean.Item>> getItems() {
        return itemsData;
    }

    /**
     * Each call issues a new request; a null bean, null list or empty list leaves the last
     * published rows in place.
     */
    void fetchItems() {
        RetrofitManager.getInstance()
                .create(MineApi.class)
                .getListInfo()
                .compose(rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        ListInfoBean listInfoBean = (ListInfoBean) o;
                        handleItems(listInfoBean);
                    }

                    public void handleItems(ListInfoBean listInfoBean) {
                        if(listInfoBean != null && listInfoBean.getItem() != null && listInfoBean.getItem().size()>0){
                            itemsData.setValue(listInfoBean.getItem());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {

                    }
                });
    }

    /**
     * Reports the share with the code "02"; only the success path changes state.
     */
    void markShared() {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .reportShare("02")
                .compose(rxSchedulerHelper())
                .subscribe(new ErrorToastObserver() {

                    @Override
                    public void onNext(Object o) {
                        CommonResult result = (CommonResult) o;
                        handleResult(result);
                    }

                    // Any emitted result counts as success, since its content is not inspected.
                    // The flag makes the share dialog stop offering carbon share, and posting 1 on
                    // the getCarbonInformation channel notifies anything observing it.
                    public void handleResult(CommonResult result) {
                        SpUtils.putBoolean("carbon_share",true);
                        LiveDataBus.getInstance()
                                .with("getCarbonInformation", Integer.class)
                                .setValue(1);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {

                    }


                });

    }

    public void loadMarkets(final  Context context) {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // The configured candidate market packages, in resource order.
                String[] marketsPackageId = context.getResources().getStringArray(R.array.commonMarketArray);
                List<String> packages = new ArrayList<>(Arrays.asList(marketsPackageId));
                List<String> targetPackages = new ArrayList<>();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_MARKET);
                PackageManager manager = context.getPackageManager();
                // Activities declaring the app-market category give the markets actually present
                // on this device, kept in query order with empty names skipped.
                List<ResolveInfo> rs = manager.queryIntentActivities(intent, 0);
                int size = rs.size();
                for (int i = 0; i < size; i++) {
                    String packageName = rs.get(i).activityInfo.packageName;
                    if (!TextUtils.isEmpty(packageName)) {
                        targetPackages.add(packageName);
                    }
                }
                // markets found on the device first, then the remaining configured ones
                packages.removeAll(targetPackages);
                // E.g. configured [A, B, C] and device markets [C, D]: removeAll leaves [A, B], so
                // the list becomes [C, D, A, B] with no duplicate C.
                targetPackages.addAll(packages);
                emitter.onNext(targetPackages);
            }
        }).filter(new Predicate<List<String>>() {
            @Override
            public boolean test(List<String> strings) throws Exception {
                return isNotEmpty(strings);
            }
            // The list is empty only when both sources are empty; it is then filtered out and
            // nothing is published.
            private boolean isNotEmpty(List<String> packages) throws Exception {
                return packages.size() > 0;
            }
        }).map(new Function<List<String>, List<MarketInfo>>() {
            @Override
            public List<MarketInfo> apply(List<String> packages) throws Exception {
                return filterInstalled(context, packages);
            }

            // keeps only the packages that are installed, in the given order
            private List<MarketInfo> filterInstalled(Context context, List<String> packages) throws Exception {
                List<MarketInfo> installedApps = new ArrayList<>();
                PackageManager manager = context.getPackageManager();
                List<PackageInfo> infos = manager.getInstalledPackages(0);
                int infoSize = infos.size();
                int pkgSize = packages.size();
                // For each candidate in order, installed packages are scanned and the first match
                // is added before the break, so each candidate yields at most one entry.
                // Continuing the example, if only D and A are installed the result is [D, A].
                for (int i = 0; i < pkgSize; i++) {
                    for (int j = 0; j < infoSize; j++) {
                        String pkg = packages.get(i);
                        PackageInfo info = infos.get(j);
                        String packageName = info.packageName;
                        if (!TextUtils.isEmpty(packageName) && packageName.equals(pkg)) {
                            MarketInfo marketInfo = new MarketInfo();
                            marketInfo.appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                            marketInfo.appIcon = info.applicationInfo.loadIcon(context.getPackageManager());
                            marketInfo.pkgName = info.packageName;
                            marketInfo.versionCode = info.versionCode;
                            marketInfo.versionName = info.versionName;
                            installedApps.add(marketInfo);
                            break;
                        }
                    }
                }
                return installedApps;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        List<MarketInfo> items = (List<MarketInfo>) o;
                        handleMarkets(items);
                    }

                    public void handleMarkets(List<MarketInfo> items) {
                        marketsData.setValue(items);
                    }
                });

    }
}
