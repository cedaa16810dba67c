/*
 * Shows a nearby-stations screen: a bus view built by DynamicViewFactory from an empty
 * ContentBean, plus a search bar and a back button. A Handler loop started in initView checks
 * location permission one second later and then again every AppUtils.getRefreshInterval(). When
 * permission is granted, each check registers this activity as the LocationManager listener and
 * starts locating; when it is denied, the loop is cancelled. refreshBusView lets callers reload
 * the bus view. onDestroy stops location, unregisters from EventBus and clears the loop.
 */
package com.torratix.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dynamic.bean.ContentBean;
import com.torratix.home.factory.DynamicViewFactory;
import com.torratix.home.view.bus.AbsBusView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 附近站点的界面
 */
public class NearStationActivity extends BaseMvpActivity implements BaseView, DataRefreshable {

    /**
     * Null until addBusView gets a view from the factory; refreshBusView checks for null before
     * using it.
     */
    private AbsBusView busView;
    private DynamicViewFactory busFactory;
    @BindView(R2.id.daynmic_containter)
    LinearLayout mContainter;
    @BindView(R2.id.dtSearchBar)
    DtSearchBar mDtSearchBar;
    @BindView(R2.id.ifv_back)
    IconFontView mIfv_back;
    private Handler handler = new Handler();
    /**
     * Reposts itself after each run, so a single start keeps the loop going until callbacks are
     * removed. The delay is read again on every cycle.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            checkPermission();
            handler.postDelayed(this, AppUtils.getRefreshInterval());
        }
    };



    private void startPeriodicRefresh() {
        // Removing first means a second start cannot leave two copies of the loop pending.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 1000);
    }



    private void stopPeriodicRefresh() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, not only
            // refreshTask.
            handler.removeCallbacksAndMessages(null);
        }
        LocationManager.getInstance().setListener(null);
    }




    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_near;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus will only register a class that has at least one @Subscribe method, and
        // onEventMainThread provides it. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The first permission check runs one second after the view is set up.
        startPeriodicRefresh();
        CategoryManager.register((Object)this);
      busFactory = new DynamicViewFactory(this);
      ContentBean bean = new ContentBean();
      addBusView(bean);
    }


    public void addBusView(ContentBean bean) {
       // The container is cleared before the null check, so a null bean leaves the screen with no
       // bus view.
       mContainter.removeAllViews();
      if (bean == null) {
        return;
      }
       bean.setType(1);
      busView = (AbsBusView) busFactory.createBusView(bean);
      if (busView != null) {
        // The new view starts in its loading state with its title hidden.
        busView.setLoading(true);
        busView.setTitleShow(false);
        mContainter.addView(busView);
      }
    }

    private void checkPermission() {
        RxPagePermissions.requestLocation()
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parsePermissionStatus((PermissionResult) o);
                    }

                    public PermissionStatus parsePermissionStatus(PermissionResult permissionResult) throws Exception {
                        // Gson turns the JSON carried by the result into one of the
                        // PermissionStatus values compared below.
                        return new Gson().fromJson(permissionResult.getJson(), PermissionStatus.class);

                    }
                })
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        handlePermissionStatus((PermissionStatus) o);
                    }

                    public void handlePermissionStatus(PermissionStatus permissionStatus) {
                        // This runs on every cycle. With permission granted, the listener is set
                        // again and location is restarted each time.
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            LogUtils.e("NearStationActivity", "有权限");
                            LocationManager manager = LocationManager.getInstance();
                            manager.setListener(NearStationActivity.this);
                            manager.startLocation();
                        } else if (permissionStatus == PermissionStatus.NO_PERMISSION) {
                            LogUtils.e("NearStationActivity", "无权限");
                            //无定位权限，清除定时任务运行
                            handler.removeCallbacksAndMessages(null);
                        } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                            // Cancel only turns off real location in CityManager; the loop keeps
                            // running and checks again next cycle.
                            LogUtils.e("NearStationActivity", "取消权限");
                            CityManager.getInstance().setUseRealLocation(false);
                        } else if (permissionStatus == PermissionStatus.GO_SETTING) {
                            // Going to settings only logs, and the loop continues.
                            LogUtils.e("NearStationActivity", "去设置");
                        }
                    }
                });
    }

    @Override
    public void initOnClick() {
        // Both views route to onClick below, which tells them apart by view id.
        mDtSearchBar.setOnClickListener(this);
        mIfv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.dtSearchBar) {
            CategoryManager.startSearch(false);
        } else if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageShowEvent event) {
    }



    @Override
    public void onDestroy() {
        // Location is stopped here, and stopPeriodicRefresh then clears the LocationManager
        // listener and every pending handler task.
        LocationManager.getInstance().stopLocation();
        EventBus.getDefault().unregister(this);
        stopPeriodicRefresh();
        super.onDestroy();
    }

    @Override
    public void refreshBusView() {
        if (null != busView) {
            busView.refresh();
        }
    }

    @Override
    public void clearData() {
    }
}
