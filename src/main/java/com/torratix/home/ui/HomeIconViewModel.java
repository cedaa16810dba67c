/*
 * Fetches the home icon through HomeIconService and publishes it on a LiveData that views observe.
 * loadIcon starts one request, and the subscriber writes each emitted result into icon.
 */
package com.torratix.home.ui;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.ride.ride_service.api.HomeIconService;
import com.torratix.ride.ride_service.bean.HomeIcon;

public class HomeIconViewModel extends BaseViewModel {

  private HomeIconService iconService = new HomeIconService();

  private MutableLiveData<HomeIcon> icon = new MutableLiveData<>();

  public MutableLiveData<HomeIcon> getIcon() {
    return icon;
  }

  public void loadIcon() {
    iconService.getHomeIcon()
        .compose(rxSchedulerHelper())
        .subscribe(new BaseConsumer() {
          @Override
          public void onNext(Object o) {
              setIcon((HomeIcon) o);
          }

          public void setIcon(HomeIcon homeIcon) {
            // LiveData.setValue must be called on the main thread, so the delivery thread that
            // rxSchedulerHelper sets up in loadIcon matters here.
            icon.setValue(homeIcon);
          }
        }.setShowNoNetError(true));
  }
}
