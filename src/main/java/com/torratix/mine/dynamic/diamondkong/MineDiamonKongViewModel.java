/*
 * Loads the home list from the mine API and publishes its items through a LiveData that the
 * diamond-position view observes. Each call to loadItems starts a new request through
 * rxSchedulerHelper. A null bean, a null item list or an empty item list is dropped, so observers
 * keep whatever was published last.
 */
package com.torratix.mine.dynamic.diamondkong;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.mine.api.MineApi;
import com.torratix.mine.bean.HomeListBean;

import java.util.List;

public class MineDiamonKongViewModel extends BaseViewModel {


    private MutableLiveData<List<HomeListBean.ItemBean>> itemsData = new MutableLiveData<>();

    public MutableLiveData<List<HomeListBean.ItemBean>> getItems() {
        return itemsData;
    }

    /**
     * setValue must run on the main thread, so this relies on rxSchedulerHelper delivering onNext
     * there.
     */
    public void loadItems() {
        RetrofitManager.getInstance()
                .create(MineApi.class)
                .getHomeList()
                .compose(rxSchedulerHelper())
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        HomeListBean homeListBean = (HomeListBean) o;
                        handleBean(homeListBean);
                    }

                    private void handleBean(HomeListBean homeListBean) {
                        if (null != homeListBean) {
                            List<HomeListBean.ItemBean> items = homeListBean.getItem();
                            // Only a non-null, non-empty list is published, so a failed or empty
                            // reload never hides a view that already shows items.
                            if (null != items && items.size() != 0) {
                                itemsData.setValue(homeListBean.getItem());
                            }
                        }
                    }
                });
    }

}
