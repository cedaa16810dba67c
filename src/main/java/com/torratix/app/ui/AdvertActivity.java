/*
 * Runs a timed splash advert before moving on. initView hides the ad info label, registers with
 * CategoryManager, loads the ad from itemInfo and asks the presenter whether skipping is allowed.
 * Image types 1 and 2 load a picture directly, while types 3 and 4 go through the presenter, which
 * returns an AdManager advert in onAdvertLoaded for displayAd. A one-second countdown updates the
 * skip label and leaves through goToNextPage unless a flag shows another path took over. A skip
 * tap, a return from the ad link and onResume can also leave; the shared boolean flags decide
 * which path navigates.
 */
package com.torratix.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.adver.core.AdManager;
import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.app.presenter.StartPageContract;
import com.torratix.app.presenter.StartPagePresenter;
import com.torratix.app.ui.view.SplashBottomView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.impl.StatusBarColorHandler;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.SplashManager;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.utils.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class AdvertActivity extends BaseMvpActivity implements StartPageContract.View2, StatusBarColorHandler {

    @BindView(R2.id.iv_advert)
    ImageView mIvAdvert;
    @BindView(R2.id.tv_skip)
    TextView mTvSkip;
    @BindView(R2.id.iv_tip)
    SplashBottomView mIvTip;
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R2.id.ad_info)
    TextView mAdInfo;

    /**
     * When true, leaving this page just finishes it instead of routing to the main path.
     */
    boolean returnToCaller;
    /**
     * Ad description read by loadAd. When it is null, nothing is loaded and no countdown starts.
     */
    StartPageInfo.ItemBean itemInfo;

    /**
     * Countdown length in seconds taken from itemInfo; 0 or below gives no ticks.
     */
    private int showTime;
    private String linkUrl;
    /**
     * Set once the route to the ad link has arrived, so the end of the countdown does not navigate
     * as well.
     */
    private boolean adClicked = false;
    private boolean navigateOnResume = false;
    private boolean interrupted = false;
    private boolean pausedFlag = false;
    /**
     * Set by a skip tap so a countdown that finishes later does not navigate a second time.
     */
    private boolean skipped = false;
    private boolean isAdvertising;
    private int requestCodeAd = 10; //广告点击请求码
    private int splashType = 4;
    /**
     * AdManager advert currently shown for types 3 and 4. It is released when replaced and on
     * destroy.
     */
    private AdManager.AdverData adverData;
    /**
     * Updated by the presenter through onAdvertSkipChanged. When false, a skip tap on a loaded
     * type 3 or 4 advert counts as an ad click.
     */
    private boolean skipEnabled = true;
    private int imageType;
    private Point screenSize = new Point();
    /**
     * Set in onDestroy so adverts that arrive late are dropped.
     */
    private boolean destroyed = false;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected StartPagePresenter createPresenter() {
        return new StartPagePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_advert;
    }

    @Override
    public void initView() {
        mAdInfo.setVisibility(View.GONE);
        CategoryManager.register(this);
        loadAd();
        // No entry animation, matching the exit override in finish.
        overridePendingTransition(0, 0);
        ((StartPagePresenter) mPresenter).checkAdvertSkip();
        // Reset on each initView; onDestroy sets it back to true.
        destroyed = false;
    }

    private void loadAd() {
        if (itemInfo == null) {
            return;
        }
        imageType = itemInfo.getImageType();
        String imageUrl;
        if (!TextUtils.isEmpty(itemInfo.getImage())) {
            imageUrl = itemInfo.getImage();
        } else {
            imageUrl = "";
        }
        String channelCode = "";
        if (!TextUtils.isEmpty(itemInfo.getChannelCode())) {
            channelCode = itemInfo.getChannelCode();
        }
        showTime = itemInfo.getShowTime();
        isAdvertising = itemInfo.isAdvertising();
        linkUrl = itemInfo.getUrl();
        // Types 1 and 2 load the image URL directly, and types 3 and 4 ask the presenter, whose
        // answer arrives later in onAdvertLoaded. Other types show nothing, but the countdown
        // starts in every case.
        if (imageType == 1 || imageType == 2) {
            ImageLoader.load(this, mIvAdvert, imageUrl, true);
        } else if (imageType == 3 || imageType == 4) {
            ((StartPagePresenter) mPresenter).showAdvert(itemInfo, this);
        }
        startCountdown();
    }

    private void startCountdown() {
        // Ticks begin at once and then come every second; take limits them to showTime, and map
        // turns each tick index into seconds left. With showTime 3, the label shows 3, 2 and 1 at
        // 0, 1 and 2 seconds, and the stream completes right after the 1. With 0 or less, it
        // completes straight away.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(showTime >= 0 ? showTime : 0)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return showTime - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.debug("AdvertActivity", "aLong=" + aLong);
                        // The label reads the skip word, an extra word when isAdvertising is true,
                        // then the seconds left.
                        mTvSkip.setText("跳过" + (isAdvertising ? "广告 " : " ") + aLong + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Each flag means another path already handles leaving the page, so the
                        // countdown's end must not navigate again.
                        if (adClicked) {
                            return;
                        }
                        if (navigateOnResume) {
                            return;
                        }
                        if (pausedFlag) {
                            return;
                        }
                        if (interrupted) {
                            return;
                        }
                        if (skipped) {
                            return;
                        }
                        // Only a countdown that ran out with no other path taking over reaches
                        // here, and it is logged as the normal pass event.
                        AppUtils.onEvent("AdLaunchPassNormal");
                        goToNextPage();
                    }
                });
    }

    private void goToNextPage() {
        if (returnToCaller) {
            finish();
        } else {
            // Forwards the intent's extra string and finishes only in onArrival, so this page
            // stays until the main route has arrived.
            CategoryManager.navigate(AppUtils.getMainPath(), getIntent().getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initOnClick() {

    }

    @OnClick({R2.id.rl_root, R2.id.tv_skip})
    public void onViewClicked(View view) {
        // The root layout and the skip label both route here, so a tap anywhere on the root counts
        // as an ad click.
        int vid = view.getId();
        if (vid == R.id.rl_root) {
            onAdClicked();
        } else if (vid == R.id.tv_skip) {
            onSkipClicked();
        }
    }

    private void onAdClicked() {
        // Types 3 and 4 hand the click to AdManager using the loaded advert's cid; a missing
        // advert or cid does nothing. Other types log an event and, if a link exists, open it for
        // a result with requestCodeAd.
        if (imageType == 3 || imageType == 4) {
            if (adverData != null && adverData.getCid() != null) {
                AdManager.getInstance().clickAd(this, adverData.getCid());
            }
        } else {
            AppUtils.onEvent("AdvertSplashAdClick");
            if (!TextUtils.isEmpty(linkUrl)) {
                CategoryManager.navigateForResult(this, requestCodeAd, linkUrl, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Marked only on arrival, so a route that never arrives leaves the
                        // countdown free to navigate.
                        adClicked = true;
                    }
                });
            }
        }
    }

    private void onSkipClicked() {
        // With skipping disabled, a tap on the skip label over a loaded type 3 or 4 advert becomes
        // an ad click instead.
        if (!skipEnabled && imageType == 3 && adverData != null) {
            onAdClicked();
            return;
        }
        if (!skipEnabled && imageType == 4 && adverData != null) {
            onAdClicked();
            return;
        }
        AppUtils.onEvent("AdLaunchSkip");
        // Set before navigating so the countdown's completion sees it.
        skipped = true;
        goToNextPage();
    }

    @Override
    public void statusBarColor(boolean isLightMode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the ad page leads on, so returning with back also continues.
        if (requestCode == requestCodeAd) {
            goToNextPage();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish to drop the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        // The background time is recorded with SplashManager before the base onStart runs.
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With splashType 4, either interrupted or navigateOnResume makes a resume move on; other
        // types react to navigateOnResume only.
        switch (splashType) {
            case 3:
                if (navigateOnResume) {
                    goToNextPage();
                }
                break;
            case 4:
                if (interrupted || navigateOnResume) {
                    goToNextPage();
                }
                break;
            default:
                if (navigateOnResume) {
                    goToNextPage();
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks destruction so later onAdvertLoaded calls return early, then releases the held
        // advert by its cid.
        destroyed = true;
        if (adverData != null) {
            AdManager.getInstance().releaseAd(adverData.getCid());
        }
    }

    @Override
    public void onAdvertLoaded(AdManager.AdverData data, int exposure) {
        if (destroyed) {
            return;
        }
        // Only exposure values 3 and 4 are displayed; other values are ignored.
        if (exposure == 3 || exposure == 4) {
            displayAd(data);
        }
    }

    @Override
    public void onAdvertSkipChanged(boolean open) {
        this.skipEnabled = open;
    }

    private void onYuemengAdClicked() {
        if (adverData != null) {
            AppUtils.onEvent("AdvertSplashYuemengClick");
            AdManager.getInstance().clickAd(this, adverData.getCid());
        }
    }

    private void displayAd(AdManager.AdverData data) {
        // Returns early when any of the views is null, as after the binding's unbind.
        if (data == null || mAdInfo == null || mIvAdvert == null) {
            return;
        }
        mAdInfo.setVisibility(View.GONE);
        // The previous advert is released before being replaced, so at most one is held.
        if (adverData != null) {
            AdManager.getInstance().releaseAd(adverData.getCid());
        }
        adverData = data;
        // Final copy that the Glide callback uses to tell whether this advert was replaced before
        // its bitmap arrived.
        final AdManager.AdverData current = data;
        // Only the first entry of imp is loaded, bypassing Glide's memory cache. With no entries,
        // nothing is shown or reported.
        if (adverData.getImp() != null && adverData.getImp().size() > 0) {
            RequestOptions options = new RequestOptions().skipMemoryCache(true);
            Glide.with(this)
                    .asBitmap()
                    .apply(options)
                    .load(adverData.getImp().get(0).getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Exposure is reported only once the bitmap is ready, and only if this
                            // advert is still the current one.
                            if (current != adverData) {
                                return;
                            }
                            AdManager.getInstance().reportExposure(current.getCid());
                            mIvAdvert.setImageBitmap(bitmap);
                        }
                    });
        }
    }
}
