/*
 * Loads banner data from DynamicHomeService through RetrofitManager and publishes it on the
 * banners LiveData. Each loadBanners call starts one request, and its subscriber writes either the
 * result or null.
 */
package com.torratix.home.view.banner;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.home.service.DynamicHomeService;
import com.torratix.home.view.banner.bean.BannerBean;

public class BannerViewModel extends BaseViewModel {

    private MutableLiveData<BannerBean> banners = new MutableLiveData<>();

    public MutableLiveData<BannerBean> getBanners() {
        return banners;
    }

    /**
     * 加载Banner数据
     */
    public void loadBanners() {
        RetrofitManager.getInstance().create(DynamicHomeService.class).getBanners().compose(rxSchedulerHelper())
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        setBannerValue((BannerBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null is set after BaseConsumer's own error handling, so observers such
                        // as BannerView hide the banner instead of keeping earlier data.
                        banners.setValue(null);
                    }

                    public void setBannerValue(BannerBean bannerBean) {
                        banners.setValue(bannerBean);
                    }
                });
    }
}
