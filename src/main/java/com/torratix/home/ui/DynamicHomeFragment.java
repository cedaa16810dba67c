/*
 * Home page fragment that builds its content from a HomeConfig: a navigation bar in the header and
 * a vertical list of blocks made by DynamicViewFactory from the config's content entries. A view
 * model supplies the floating icon, whose taps open a URL (after a login check when required), a
 * tab, a mini program or an app scheme. refreshData reloads the icon and starts a repeating timer;
 * each tick either re-locates, with this fragment as the location callback, or refreshes the bus
 * block, while refreshTransitViews refreshes the metro and bus blocks. The config must be set
 * before initView runs, and the timer, location callback and EventBus registration are all torn
 * down in onDestroy.
 */
package com.torratix.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModelFragment;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.event.MessageEvent;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.ui.view.MoveImageView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.dynamic.bean.ContentBean;
import com.torratix.dynamic.bean.HomeConfig;
import com.torratix.dynamic.bean.NavigationBarBean;
import com.torratix.home.factory.DynamicViewFactory;
import com.torratix.home.view.bus.AbsBusView;
import com.torratix.home.view.metro.AbsMetroView;
import com.torratix.home.view.navigationbar.NavigationBarView;
import com.torratix.ride.ride_service.bean.HomeIcon;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicHomeFragment extends BaseViewModelFragment implements
        BaseView, DataRefreshable, MoveImageView.OnMoveClickListener {

    @BindView(R2.id.layout_root)
    ConstraintLayout mRootLayout;
    @BindView(R2.id.layout_header)
    FrameLayout mNavigation;
    @BindView(R2.id.daynmic_containter)
    LinearLayout mContainter;
    @BindView(R2.id.move_image)
    MoveImageView mMoveImage;

    /**
     * Must be set before initView; when it is null no header, blocks or background are applied.
     */
    private HomeConfig homeConfig;
    private HomeIcon homeIcon;
    /**
     * Direct references to the metro and bus blocks, set while the blocks are created, so the
     * transit refresh paths can reach them without searching the container.
     */
    private AbsMetroView metroView;
    private AbsBusView busView;

    public HomeConfig getHomeConfig() {
        return homeConfig;
    }

    public void setHomeConfig(HomeConfig homeConfig) {
        this.homeConfig = homeConfig;
    }

    private DynamicViewFactory viewFactory;
    private NavigationBarView navigationBarView;
    private HomeIconViewModel viewModel;

    @Override
    public int initLayout() {
        return R.layout.dynamic_fragment_home;
    }

    @Override
    public void initView() {

        mMoveImage.setViewOnClickListener(this);

        // The icon observer is tied to this fragment's lifecycle, so updates arrive only while it
        // is active and stop once it is destroyed.
        viewModel = getViewModel(HomeIconViewModel.class);
        viewModel.getIcon().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                showIcon((HomeIcon) data);
            }

            public void showIcon(HomeIcon bean) {

                showMoveImage(bean);
            }
        });


        // The factory has to exist before addNavigationBar and addContentViews run, as both use
        // it.
        viewFactory = new DynamicViewFactory(getActivity());

        if (getHomeConfig() != null) {
            addNavigationBar(getHomeConfig().getNavigationBar());
            addContentViews(getHomeConfig().getContent());

            // Color.parseColor throws on text it cannot read, such as a missing # in front of hex
            // digits; the exception is caught and printed, leaving the default background.
            try {
                if (!TextUtils.isEmpty(getHomeConfig().getBackground())) {
                    mRootLayout.setBackgroundColor(Color.parseColor(getHomeConfig().getBackground()));
                    mContainter.setBackgroundColor(Color.parseColor(getHomeConfig().getBackground()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * An icon bean without an item hides the floating image; only a bean with an item is kept in
     * homeIcon for onMoveClick.
     */
    public void showMoveImage(HomeIcon bean) {
        if (isActivityNull()) {
            return;
        }

        if (bean == null || bean.getItem() == null) {
            mMoveImage.setVisibility(View.GONE);
        } else {
            homeIcon = bean;
            mMoveImage.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), mMoveImage, bean.getItem().getIcon(), R.drawable.home_move_image);
        }
    }


    @Override
    public void onMoveClick() {

        // The click is logged before the checks, so taps with no icon data are still counted.
        AppUtils.trackEvent("AdvertHomeSuspendIconClick");

        if (homeIcon == null || homeIcon.getItem() == null) {
            return;
        }

        switch (homeIcon.getItem().getType()) {
            case 1://网页链接
                handleIconClick();
                break;
            case 2://云购
                CategoryManager.openTab(3);
                break;
            case 3://公众号小程序
                AppUtils.launchMiniProgram(homeIcon.getItem().getWechatOriginalId(),
                        homeIcon.getItem().getWechatHomePageUrl(),
                        homeIcon.getItem().getMiniprogramType());
                break;
            case 4://app链接
                AppUtils.jumpScheme(getActivity(), homeIcon.getItem().getScheme());
                break;
            default:
                break;
        }
    }

    private void handleIconClick() {
        if (homeIcon.getItem().isNeedLogin()) {
            // isTourist is read once, when the click happens; a tourist then waits for the login
            // result, and everyone else passes true at once.
            Observable.just(mPresenter.isTourist())
                    .flatMap(isTourist -> {
                        if (isTourist) {
                            return CategoryManager
                                    .observeLoginState()
                                    .map(PermissionResult::isGranted);
                        }
                        return Observable.just(true);
                    })
                    .filter(aBoolean -> aBoolean)
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object o) {
                            handleLogin((Boolean) o);
                        }

                        public void handleLogin(Boolean aBoolean) {
                            if (aBoolean) {
                                CategoryManager.openUrl(homeIcon.getItem().getUrl(), true);
                            }
                        }
                    });
        } else {
            CategoryManager.openUrl(homeIcon.getItem().getUrl(), true);
        }
    }

    @Override
    public void refreshData() {
        // Besides reloading the icon and header, this (re)starts the refresh timer;
        // startRefreshTimer first removes any pending task, so repeated calls never stack timers.
        viewModel.loadIcon();

        if (navigationBarView != null) {
            navigationBarView.refresh();
        }

        LogUtils.e(TAG, "startTimer");
        startRefreshTimer();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // With the default thread mode this runs on whichever thread posts the event, and the
        // event carries its own handling.
        event.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens here and is undone in onDestroy; EventBus needs this object to have
        // at least one @Subscribe method, which both onEventMainThread overloads provide.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // The page start here and page end in onPause are a pair under the same name, so the time
        // the page is visible is measured between them.
        MobclickAgent.onPageStart("HomePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePage");
    }

    @Override
    public void onDestroy() {
        LocationManager.getInstance().stop();
        EventBus.getDefault().unregister(this);

        // Stopping the timer also clears the location callback, so no tick or location result
        // reaches the fragment after it is destroyed.
        stopRefreshTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageShowEvent pageShowEvent) {

    }


    private Handler handler = new Handler();
    /**
     * Because the next run is posted before refreshTick, a stopRefreshTimer call made inside
     * refreshTick also cancels that pending run and ends the cycle.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself before every tick, using the interval from AppUtils.
            handler.postDelayed(this, AppUtils.getRefreshInterval());
            refreshTick();
        }
    };

    private void startRefreshTimer() {
        handler.removeCallbacks(refreshTask);
        // The first tick comes one second after starting; later ones follow the interval from
        // AppUtils.
        handler.postDelayed(refreshTask, 1000L);
    }

    private void stopRefreshTimer() {

        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, not only
            // refreshTask.
            handler.removeCallbacksAndMessages(null);
        }

        LocationManager.getInstance().setCallback(null);

    }

    /**
     * 每一个间隔刷新时间点执行
     */
    private void refreshTick() {

        //有定位权限时重新定位后刷新，否则直接刷新公交
        if (!RxPagePermissions.hasLocationPermission()) {
            // Without location permission the timer stops unless the time saved under
            // no_permission_time has expired; a missing value reads as 0.
            if (!AppUtils.isExpired(SpUtils.getLong("no_permission_time", 0L))) {

                stopRefreshTimer();
                return;
            }

            // Once that time has expired, only the bus block is refreshed, without a new location.
            if (busView != null) {
                busView.refresh();
            }
            return;
        }

        LocationManager manager = LocationManager.getInstance();
        // This fragment is set as the location callback before starting; stopRefreshTimer clears
        // the callback again.
        manager.setCallback(this);
        manager.start();
    }

    /**
     * A null navigation bar bean leaves the header empty.
     */
    public void addNavigationBar(NavigationBarBean bean) {
        if (bean != null) {
            navigationBarView = viewFactory.createNavigationBar(bean);
            mNavigation.addView(navigationBarView);
        }
    }

    public void addContentViews(List<ContentBean> content) {

        // Old blocks are removed first, so calling this again replaces the content instead of
        // adding to it.
        mContainter.removeAllViews();

        if (content != null && content.size() > 0) {
            for (int i = 0; i < content.size(); i++) {
                ContentBean itemBean = content.get(i);
                // Entries that are null or have no id are skipped, and a null id would also break
                // the string switch in createDynamicView; blocks keep the order of the list.
                if (itemBean == null || itemBean.getId() == null) {
                    continue;
                }
                BaseDynamicView view = createDynamicView(itemBean);
                // Ids the switch does not know, and metro or bus styles the factory does not know,
                // give null and add nothing.
                if (view != null) {
                    mContainter.addView(view);
                }
            }
        }
    }

    /**
     * Refreshes every dynamic block in the container and then the first view in the header; any
     * exception along the way is printed and not passed on.
     */
    public void refreshChildViews() {
        try {
            for (int i = 0; i < mContainter.getChildCount(); i++) {
                View childAt = mContainter.getChildAt(i);
                if (childAt instanceof BaseDynamicView) {
                    ((BaseDynamicView) childAt).refresh();
                }
            }

            ((BaseDynamicView) mNavigation.getChildAt(0)).refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a content id to the factory method for that block; for metro and bus the result is also
     * kept in a field, and with duplicate entries the last one created is the one kept.
     */
    private BaseDynamicView createDynamicView(ContentBean itemBean) {

        BaseDynamicView baseView = null;
        switch (itemBean.getId()) {
            case "search":
                baseView = viewFactory.createSearchView(itemBean);
                break;
            case "notice":
                baseView = viewFactory.createNoticeView(itemBean);
                break;
            case "banner":
                baseView = viewFactory.createBannerView(itemBean);
                break;
            case "diamondKong":
                baseView = viewFactory.createDiamondKongView(itemBean);
                break;
            case "metro":
                baseView = viewFactory.createMetroView(itemBean);
                metroView = (AbsMetroView) baseView;
                break;
            case "recommend":
                baseView = viewFactory.createRecommendView(itemBean);
                break;
            case "bus":
                baseView = viewFactory.createBusView(itemBean);
                busView = (AbsBusView) baseView;
                break;
            default:
                break;
        }

        return baseView;
    }

    @Override
    public void refreshTransitViews() {
        //刷新公交地铁
        if (metroView != null) {
            metroView.refresh();
        }

        if (busView != null) {
            busView.refresh();
        }
    }

    @Override
    public void onDataEmpty() {

    }


}
