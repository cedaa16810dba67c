/*
 * Hosts the app's main screen: a bottom tab indicator driving a non-swiping ViewPager whose
 * fragments come from FragmentFactory. initView applies the bundled home config first, then asks
 * the presenter for the remote config, version, unread messages, advertisement, notice and tab
 * icons. The presenter answers through onVersionChecked, showAdvertisement and showMainIcons.
 * EventBus events update red points, icons and the home page config. Every tab change and start
 * posts a MessageEvent telling subscribers whether the home tab is showing. currentTab holds the
 * indicator position, which is also the index passed to fragmentFactory.getFragment.
 */
package com.torratix.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseFragment2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.event.ConfigUpdateEvent;
import com.torratix.dtcommon.event.IconUpdateEvent;
import com.torratix.dtcommon.event.MessageEvent;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.event.UnReadMessageEvent;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.manager.ResourceManager;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.ui.PushMsgFilterActivity;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dynamic.config.ConfigLoader;
import com.torratix.dynamic.bean.BottomNavigationBean;
import com.torratix.dynamic.bean.BottomNavigationItem;
import com.torratix.dynamic.bean.HomeConfig;
import com.torratix.home.ui.DynamicHomeFragment;
import com.torratix.main.adapter.MainPagerAdapter;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.main.presenter.MainContract;
import com.torratix.main.presenter.MainPresenter;
import com.torratix.main.ui.AdvertisementView;
import com.torratix.main.ui.NoScrollViewPager;
import com.torratix.mine.ui.DynamicMoreFragment;
import com.torratix.transfer.ui.TransferFragment;
import com.torratix.ui.point.DtPointView;
import com.torratix.ui.tab.DtTabIndicator;
import com.torratix.ui.tab.OnTabChangedListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {
    @BindView(R2.id.mAlphaIndicator)
    DtTabIndicator mAlphaIndicator;
    @BindView(R2.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R2.id.bottom)
    ConstraintLayout bottom;
    @BindView(R2.id.tv_dot)
    DtPointView mDtPointView;
    @BindView(R2.id.ifv_pay)
    View mPayView;
    @BindView(R2.id.iv_pay)
    ImageView mPayImg;
    private MainPagerAdapter pagerAdapter;
    private FragmentFactory fragmentFactory;
    /**
     * True during the two seconds after a first back press; a second press in that window finishes
     * the activity.
     */
    private boolean exitPending = false;
    /**
     * Indicator position of the selected tab, not the pager index: position 3 shows page 2 and
     * position 4 shows page 3.
     */
    private int currentTab = 0;
    /**
     * Lets onStart skip refreshing the current fragment on the very first start.
     */
    private boolean firstStart = true;

    private AdvertisementView advertisement;
    /**
     * Set once an advertisement overlay has been shown, so later showAdvertisement calls do
     * nothing.
     */
    private boolean loaded = false;
    /**
     * Makes only the first PageShowEvent trigger another advertisement request.
     */
    private boolean firstEvent = true;
    int startTab;
    String pushMessage;


    @Override
    protected MainPresenter initPresenter() {
        return createPresenter();
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragmentFactory = new FragmentFactory();

        mViewPager.setNoScroll(true);
        ArrayList<Fragment> fragments = fragmentFactory.createFragments();
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeping every page alive means switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The bundled config is applied before the remote request, so the indicator has titles
        // before any network answer.
        loadHomeConfig();
        requestHomeConfig();
        mPresenter.checkVersion();
        mPresenter.requestUnreadMessage();
        restoreTabSelection();

        handlePushMessage();

        bindPayButton();

        mPresenter.requestAdvertisement();

        // Posted so it runs after layout, when the indicator's measured height is no longer zero;
        // that height is stored under "mainpage_bottom_height".
        mAlphaIndicator.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mAlphaIndicator.getLocationOnScreen(location);
                SpUtils.putInt("mainpage_bottom_height", mAlphaIndicator.getMeasuredHeight());
            }
        });
        mPresenter.requestNotice();

        /* sp存储的icon还原为空 */
        SpUtils.putString("map_default_icon", "");
        // Cleared before requestMainIcons so that a response without a location-6 icon does not
        // leave icons stored by an earlier run.
        SpUtils.putString("map_select_icon", "");

        mPresenter.requestMainIcons();
    }

    /**
     * 加载静态配置文件
     */
    private void loadHomeConfig() {
        ConfigLoader configLoader = new ConfigLoader(this);
        // A null result, e.g. a missing or unparsable file, skips all config setup below.
        HomeConfig homeConfig = configLoader.load("configHome.json", HomeConfig.class);

        if (homeConfig != null) {
            applyBottomNavigation(homeConfig);

            BaseFragment2 baseFragment = fragmentFactory.getFragment(0);
            if (baseFragment instanceof DynamicHomeFragment) {
                ((DynamicHomeFragment) baseFragment).setHomeConfig(homeConfig);
            }

            baseFragment = fragmentFactory.getFragment(3);
            if (baseFragment instanceof CarbonFragment) {
                ((CarbonFragment) baseFragment).setTitle(homeConfig.getBottomNavigation().getItem().get(2).getTitle());
            }

            baseFragment = fragmentFactory.getFragment(1);
            if (baseFragment instanceof TransferFragment) {
                ((TransferFragment) baseFragment).setTitle(homeConfig.getBottomNavigation().getItem().get(1).getTitle());
            }
        }
    }

    /**
     * 设置底部导航菜单
     */
    private void applyBottomNavigation(HomeConfig homeConfig) {
        BottomNavigationBean bottomNavigationBean = homeConfig.getBottomNavigation();
        if (bottomNavigationBean != null) {
            int type = bottomNavigationBean.getType();
            List<BottomNavigationItem> items = bottomNavigationBean.getItem();
            List<String> mTitles = new ArrayList<>();
            // One title per navigation item, in item order, passed to the indicator below.
            for (int i = 0; i < items.size(); i++) {
                mTitles.add(items.get(i).getTitle());
            }

            mAlphaIndicator.setStyle(type);

            // Style 2 hides both the dot view and the pay button.
            if (type == 2) {
                mDtPointView.setVisibility(View.GONE);
                mPayView.setVisibility(View.GONE);
            }

            mAlphaIndicator.setTitles(mTitles);
            // A non-empty URL on the third item becomes the app's custom title.
            if (!TextUtils.isEmpty(items.get(2).getUrl())) {
                AppConfig.getInstance().setCustomTitle(items.get(2).getUrl());
            }
        }
    }

    /**
     * 处理离线推送消息
     */
    private void handlePushMessage() {
        if (!TextUtils.isEmpty(pushMessage)) {
            // Forwards the message to PushMsgFilterActivity under the extra key "extra"; empty or
            // null messages are ignored.
            LogUtils.e("offline push msg:", pushMessage);
            Intent i = new Intent(this, PushMsgFilterActivity.class);
            i.putExtra("extra", pushMessage);
            startActivity(i);
        }
    }

    /**
     * 底部支付按钮
     */
    private void bindPayButton() {
        RxView.clicks(mPayView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseConsumer() {

                    public void onNext(Object o) {
                        int[] location = new int[2];
                        mPayView.getLocationOnScreen(location);
                        // Passes the button's on-screen centre, e.g. a 120×120 view at (500, 1800)
                        // gives (560, 1860).
                        openAliPay(location[0] + mPayView.getWidth() / 2, location[1] + mPayView.getHeight() / 2);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(PageShowEvent pageShowEvent) {
        if (firstEvent) {
            mPresenter.requestAdvertisement();
            firstEvent = false;
        }
    }

    /**
     * 恢复底部菜单的选中
     */
    private void restoreTabSelection() {
        CategoryManager.inject((Object) this);
        // CategoryManager.inject runs before startTab is read, and the indicator maps startTab to
        // a tab position.
        currentTab = mAlphaIndicator.getTabPosition(startTab);
        mAlphaIndicator.setTabSelect(currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // On later starts the visible fragment reloads its data; any exception from that is only
        // printed.
        if (!firstStart) {
            try {
                BaseFragment2 baseFragment2 = fragmentFactory.getFragment(currentTab);
                baseFragment2.refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        firstStart = false;
        // Re-announces whether home is visible, since onStop may have posted false.
        postBottomTabEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        LocationManager.getInstance().stopLocation();
        // When leaving with the home tab selected, subscribers are told home is no longer shown.
        if (currentTab == 0) {
            EventBus.getDefault().post(new MessageEvent(false));
        }
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent", "");
        // setIntent makes later getIntent calls return the new intent before the tab is restored
        // from it.
        setIntent(intent);
        restoreTabSelection();
    }


    /**
     * 打开支付宝
     */
    public void openAliPay(int x, int y) {
        //打开支付
        AppUtils.onEvent("AliPayHome");
        mPresenter.openAliPay(x, y);
    }

    @Override
    public void initOnClick() {
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListener() {
            @Override
            public void onTabChanged(int position) {
                onTabSelected(position);
            }
        });
    }

    /**
     * 底部菜单切换时触发
     */
    private void onTabSelected(int position) {
        // Each handled case saves that tab's modify time in RedPointManager (except position 4),
        // switches page and logs an event. Position 2 switches no page, but the presenter refresh
        // and the tab event below still run.
        switch (position) {
            case 0:
                RedPointManager.getInstance().saveRideModifyTime();
                switchToRideTab();
                AppUtils.onEvent("HomePageRide");
                break;
            case 1:
                RedPointManager.getInstance().saveTransModifyTime();
                switchToTransferTab();
                AppUtils.onEvent("HomePageTrans");
                break;
            case 3:
                RedPointManager.getInstance().saveCarbonModifyTime();
                switchToCarbonTab();
                AppUtils.onEvent("HomePageCarbon");
                break;
            case 4:
                switchToMeTab();
                AppUtils.onEvent("HomePageMe");
                break;
        }
        refreshPresenter();
        postBottomTabEvent();
    }

    private void refreshPresenter() {
        mPresenter.refresh();
    }

    private void switchToMeTab() {
        // Indicator position 4 maps to pager page 3.
        mViewPager.setCurrentItem(3, false);
        currentTab = 4;
    }

    private void switchToCarbonTab() {
        // Indicator position 3 maps to pager page 2.
        mViewPager.setCurrentItem(2, false);
        if (currentTab == 3) {
            return;
        }
        currentTab = 3;
    }

    private void switchToTransferTab() {
        mViewPager.setCurrentItem(1, false);
        if (currentTab == 1) {
            return;
        }
        currentTab = 1;
    }

    /**
     * 回到首页
     */
    private void switchToRideTab() {
        mViewPager.setCurrentItem(0, false);
        if (currentTab == 0) {
            return;
        }
        currentTab = 0;
    }

    /**
     * 发布首页切换事件
     */
    private void postBottomTabEvent() {
        // True only for the home tab (position 0), so subscribers can start or stop work tied to
        // the home page.
        if (currentTab == 0) {
            EventBus.getDefault().post(new MessageEvent(true));
        } else {
            EventBus.getDefault().post(new MessageEvent(false));
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment of the current tab, looked up by indicator position.
        BaseFragment2 baseFragment2 = fragmentFactory.getFragment(currentTab);
        baseFragment2.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    private void requestHomeConfig() {
        mPresenter.requestHomeConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // EventBus unregisters here, and resources held by ResourceManager are released when the
        // activity ends.
        ResourceManager.getInstance().release();
        mPayView = null;
    }

    public void showVersionUpdate(VersionInfo info) {
        CategoryManager.showUpdateDialog(info);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // An open advertisement overlay takes the back press; only otherwise does the double-press
        // exit logic run.
        if (advertisement != null && advertisement.isShowing()) {
            advertisement.dismiss();
        } else {
            exitOnDoubleBack();
        }
    }

    /**
     * 检测到双击才退出
     */
    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(AppUtils.getContext(), AppUtils.getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();
            // Clears exitPending after two seconds; it is bound to the lifecycle so it stops with
            // the activity.
            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer() {

                        public void onNext(Object aLong) {
                            exitPending = false;
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * 未读消息对应红点更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnReadMessageEvent unReadMessageEvent) {
        // Positions 0, 1, 3 and 4 get red points; position 2 is never set here.
        mAlphaIndicator.setRedPoint(0, RedPointManager.getInstance().isRideRedPoint());
        mAlphaIndicator.setRedPoint(1, RedPointManager.getInstance().isTransRedPoint());
        mAlphaIndicator.setRedPoint(3, RedPointManager.getInstance().isCarbonRedPoint());
        mAlphaIndicator.setRedPoint(4, RedPointManager.getInstance().hasAnyMessageRedPoint());
    }

    @Subscribe
    public void onEventMainThread(IconUpdateEvent iconUpdateEvent) {
        if (mAlphaIndicator != null) {
            // A non-empty tab icon list replaces the icons; a null payload or an empty list
            // restores the default icons.
            if (iconUpdateEvent.getData() != null && !iconUpdateEvent.getData().getTab().isEmpty()) {
                mAlphaIndicator.setIconUpdateEvent(iconUpdateEvent.getData().getTab());
            } else {
                mAlphaIndicator.resetIcons();
            }
        }
    }

    /**
     * 处理请求版本更新成功后的动作
     */
    @Override
    public void onVersionChecked(VersionInfo versionInfo) {
        if (versionInfo != null && versionInfo.getItem() != null) {
            String ignoreVersion = SpUtils.getString("ignore_version", "");
            String version = versionInfo.getItem().getVersion();
            // The dialog appears when the update is mandatory or the offered version differs from
            // the one stored as ignored. Otherwise the notice is requested, unless it was already
            // shown.
            if (versionInfo.getItem().isMustUpdate() || !ignoreVersion.equals(version)) {
                showVersionUpdate(versionInfo);
            } else {
                if (!AppConfig.getInstance().isNoticeShown()) {
                    mPresenter.requestNotice();
                }
            }
        }
    }

    @Override
    public void showAdvertisement(ArrayList<InformationInfo.ItemsBean> data) {
        // The overlay is shown once: the second request (on the first location fix) shows it
        // only when the first brought none.
        if (loaded) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            loaded = true;
            // The overlay is added straight onto the window's decor view, so it covers the whole
            // screen including the tabs.
            ViewGroup parent = (ViewGroup) getWindow().getDecorView();
            advertisement = new AdvertisementView(this, parent);
            advertisement.setData(data);
            parent.addView(advertisement);

            advertisement.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The more-tab guide waits until the overlay is dismissed; with no
                    // advertisement data it is shown at once.
                    showMoreFragmentIcon();
                }
            });
        } else {
            showMoreFragmentIcon();
        }
    }

    /**
     * 显示更多菜单的引导
     */
    private void showMoreFragmentIcon() {
        if (fragmentFactory == null || mAlphaIndicator == null) {
            return;
        }
        DynamicMoreFragment moreFragment = (DynamicMoreFragment) fragmentFactory.getFragment(4);
        // The indicator's last child is used as the anchor for the guide; nothing happens when the
        // fragment or that child is missing.
        View moreTab = mAlphaIndicator.getChildAt(mAlphaIndicator.getChildCount() - 1);
        if (moreFragment != null && moreTab != null) {
            moreFragment.showCarbonGuide(moreTab);
        }

    }

    @Override
    public void showMainIcons(MainIcon data) {
        if (data != null && data.getItem() != null && data.getItem().size() != 0 && mAlphaIndicator != null) {
            for (int i = 0; i < data.getItem().size(); i++) {
                MainIcon.ItemBean item = data.getItem().get(i);
                // Location 6 is only stored for the map; location 3 replaces the pay button with a
                // circular image; all others are tab icons loaded at that location.
                if (item.getIconLocation() == 6) {
                    //导航底部地图按钮icon
                    SpUtils.putString("map_default_icon", item.getDefaultIcon());
                    SpUtils.putString("map_select_icon", item.getSelectionIcon());
                } else if (item.getIconLocation() == 3) {
                    // The pay image is used only with indicator style 1 and a non-empty icon URL;
                    // the dot view is made invisible then.
                    if (mPayImg != null && !TextUtils.isEmpty(item.getDefaultIcon()) && mAlphaIndicator != null && mAlphaIndicator.getStyle() == 1) {
                        mPayImg.setVisibility(View.VISIBLE);
                        mDtPointView.setVisibility(View.INVISIBLE);
                        RequestOptions options = RequestOptions.circleCropTransform();
                        Glide.with(this).load(item.getDefaultIcon()).apply(options).into(mPayImg);
                    }
                } else {
                    Glide.with(this).asBitmap().load(item.getDefaultIcon()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Bitmaps arrive after the load finishes, so the indicator is checked
                            // for null again inside each callback.
                            if (mAlphaIndicator != null) {
                                mAlphaIndicator.setDefaultIcon(resource, item.getNavigationName(), item.getIconLocation());
                            }
                        }
                    });
                    Glide.with(this).asBitmap().load(item.getSelectionIcon()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (mAlphaIndicator != null) {
                                mAlphaIndicator.setSelectedIcon(resource, item.getIconLocation());
                            }
                        }
                    });
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ConfigUpdateEvent event) {
        // The remote config follows the bundled one. A home page already built is rebuilt from it.
        BaseFragment2 baseFragment = fragmentFactory.getFragment(0);
        if (baseFragment instanceof DynamicHomeFragment && mPresenter.getHomeConfig() != null) {
            ((DynamicHomeFragment) baseFragment).setHomeConfig(mPresenter.getHomeConfig());
            // Content views are added only when the fragment's view already exists; otherwise only
            // the config is set.
            if (baseFragment.getView() != null) {
                ((DynamicHomeFragment) baseFragment).addContentViews(mPresenter.getHomeConfig().getContent());
                ((DynamicHomeFragment) baseFragment).refreshChildViews();
            }
        }
    }
}
