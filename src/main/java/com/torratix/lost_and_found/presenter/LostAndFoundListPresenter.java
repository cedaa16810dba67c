/*
 * Fetches one page of notices for the city CityManager reports. The request runs on an IO thread
 * and the result comes back on the main thread, tied to the view's lifecycle. Each item becomes a
 * type-8 row, and the rows and the loadMore flag are stored on the info before it reaches the
 * view. On failure only the loadMore flag reaches the view, so it knows whether a refresh or a
 * load-more failed.
 */
package com.torratix.lost_and_found.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.lost_and_found.bean.LostAndFoundInfo;
import com.torratix.lost_and_found.bean.LostAndFoundMultiBean;
import com.torratix.lost_and_found.net.LostAndFoundApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages through the lost-and-found notices; each notice becomes a type-8 row.
 */
public class LostAndFoundListPresenter extends BasePresenter {

    private LostAndFoundContract.View2 view;

    public LostAndFoundListPresenter(LostAndFoundContract.View2 view) {
        this.view = view;
    }

    public void getLostAndFoundList(int page, int pageSize, final boolean loadMore) {
        RetrofitManager.getInstance().create(LostAndFoundApi.class)
                .getLostAndFoundList(CityManager.getInstance().getCityCode(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    // BasePresenter's getView() returning null means the view is gone, so the
                    // result is dropped.
                    if (getView() == null) return;
                    LostAndFoundInfo info = (LostAndFoundInfo) o;
                    List<LostAndFoundMultiBean> rows = new ArrayList<>();
                    // Null items give an empty row list, so the view always gets a non-null lists.
                    if (info.getItems() != null) {
                        for (LostAndFoundMultiBean.ItemBean item : info.getItems()) {
                            rows.add(new LostAndFoundMultiBean(8, item));
                        }
                    }
                    info.setLists(rows);
                    // loadMore is transient in LostAndFoundInfo, so it is set here locally for the
                    // view to choose between appending and replacing.
                    info.setLoadMore(loadMore);
                    view.showList(info);
                }, e -> {
                    // The loadMore flag becomes onLoadResult's failed argument: true for a failed
                    // load-more, false for a failed refresh.
                    if (getView() != null) view.onLoadResult(loadMore);
                });
    }
}
