/*
 * A dynamic home-screen banner: a ViewPager of BannerPagerAdapter pages with an indicator, filled
 * from BannerViewModel's LiveData and advanced every five seconds. initView installs an empty
 * adapter and the handler, and initData observes banners and starts loading. bindData rebuilds the
 * adapter and page-change listener for each result, and shows or hides the view.
 * BannerPageChangeListener stores the selected page in currentPosition, jumps off padding pages so
 * the banner loops, moves the indicator, and pauses or resumes auto scroll. Attaching to a window
 * starts the timer and detaching stops it.
 */
package com.torratix.home.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.dynamic.base.DynamicViewBuilder;
import com.torratix.home.view.banner.bean.BannerBean;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ui.indicator.IndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BannerView extends BaseDynamicView {

    @BindView(R2.id.ride_ad_view_pager)
    ViewPager rideAdViewPager;
    @BindView(R2.id.ride_ad_indicator)
    IndicatorView rideAdIndicator;
    /**
     * Created in initView. startAutoScroll and stopAutoScroll dereference it, so they must not run
     * before initView.
     */
    private WeakHandler scrollHandler;
    /**
     * In milliseconds: 5000.
     */
    private static final int AUTO_SCROLL_DELAY = 5 * 1000;
    private OnBannerClickListener clickListener;
    private BannerPageChangeListener pageChangeListener;
    /**
     * Advances one page with animation. The loop continues because the move ends in
     * SCROLL_STATE_IDLE, and that state calls startAutoScroll again. At position 0 (a padding page,
     * or the empty pager before banner data arrives) it only schedules the next step.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (rideAdViewPager!=null&&rideAdViewPager.getCurrentItem() != 0) {
                rideAdViewPager.setCurrentItem(rideAdViewPager.getCurrentItem() + 1, true);
            } else {
                startAutoScroll();
            }
        }
    };


    public BannerView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_banner;
    }


    @Override
    public void initData() {
        BannerViewModel viewModel = getViewModel(BannerViewModel.class);
        // Every emission, including the null that BannerViewModel sets on failure, goes to
        // bindData. bindData hides the whole view for null or empty data.
        viewModel.getBanners().observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                applyBanners((BannerBean) o);
            }

            public void applyBanners(BannerBean bannerBean) {
                bindData(bannerBean);
            }
        });
        viewModel.loadBanners();
    }

    @Override
    public void initView() {
        super.initView();
        scrollHandler = new WeakHandler(this);
        scrollHandler.removeCallbacks(scrollRunnable);
        // The empty adapter gives the pager zero pages until bindData replaces it.
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(), new ArrayList<>(), style);
        currentPosition = 0;
        rideAdViewPager.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Style 2 shows neighbouring pages: 50dp side margins with child clipping turned off let
        // them appear beside the centred page, and BannerPageTransformer scales them.
        if (style == 2) {
            setClipChildren(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rideAdViewPager.getLayoutParams();
            layoutParams.leftMargin = AppUtils.dpToPx(50.0F);
            layoutParams.rightMargin = AppUtils.dpToPx(50.0F);
            rideAdViewPager.setLayoutParams(layoutParams);
            rideAdViewPager.setClipChildren(false);
            rideAdViewPager.setPageTransformer(true, new BannerPageTransformer());
        }
        // The timer restarts on each attach. With no data, the runnable sees item 0 and only
        // reschedules.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    private void bindData(BannerBean bannerBean) {
        if (bannerBean != null && bannerBean.getItems() != null && bannerBean.getItems().size() != 0) {
            setVisibility(View.VISIBLE);
            int size = bannerBean.getItems().size();
            BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(), bannerBean.getItems(), style);
            if(clickListener!=null) {
                adapter.setOnBannerClickListener(clickListener);
            }
            // With currentPosition reset to 0 here, the branch below selects position 1, which is
            // the first real page when padding exists. With a single item, ViewPager clamps 1 to
            // the only page, 0.
            currentPosition = 0;
          if(null!= rideAdViewPager) {
            rideAdViewPager.setAdapter(adapter);
            // The previous listener is removed before a new one is made, so repeated bindData
            // calls do not stack listeners on the pager.
            rideAdViewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new BannerPageChangeListener(this, bannerBean, adapter, rideAdViewPager, rideAdIndicator);
            rideAdViewPager.addOnPageChangeListener(pageChangeListener);
            int position = 1;
            if (currentPosition == 0) {
              position = 1;
            } else if (currentPosition < adapter.getViewCount()){
              position = currentPosition;
            } else if (currentPosition >= adapter.getViewCount()) {
              position = 0;
            }
            rideAdViewPager.setCurrentItem(position);
          }
            if (size > 1) {
                rideAdIndicator.setVisibility(View.VISIBLE);
            } else {
                rideAdIndicator.setVisibility(View.GONE);
            }
            // The indicator counts only real items, not the padding pages.
            rideAdIndicator.setCount(bannerBean.getItems().size());
        } else {
            setVisibility(View.GONE);
        }
    }

    public void startAutoScroll() {
        stopAutoScroll();
        // Stopping first leaves exactly one step pending, however often this is called.
        scrollHandler.postDelayed(scrollRunnable, AUTO_SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        scrollHandler.removeCallbacks(scrollRunnable);
    }

    /**
     * Only adapters built after this call get the listener, because bindData copies clickListener
     * into each adapter it creates.
     */
    public void setOnBannerClickListener(OnBannerClickListener l) {
        clickListener = l;
    }


    public interface OnBannerClickListener {
        void onBannerClick(View view, BannerBean.ItemsBean itemsBean);
    }



    /**
     * Holds the view through a WeakReference. On a message, it restarts auto scroll only if the
     * view can still be reached.
     */
    public static class WeakHandler extends Handler {

        WeakReference<BannerView> viewRef;

        private WeakHandler(BannerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BannerView view = viewRef.get();
            if (view != null) {
                view.startAutoScroll();
            }
        }
    }

    /**
     * Tied to one adapter and one data set; bindData replaces it whenever new banners arrive.
     */
    public static class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        private BannerPagerAdapter adapter;
        private ViewPager viewPager;
        private IndicatorView indicator;
        private BannerBean bean;
        WeakReference<BannerView> viewRef;

        private BannerPageChangeListener(BannerView view, BannerBean bean, BannerPagerAdapter adapter, ViewPager viewPager, IndicatorView indicator) {
            this.adapter = adapter;
            this.viewPager = viewPager;
            this.indicator = indicator;
            this.bean = bean;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each BannerView keeps its own currentPosition.
            BannerView owner = viewRef.get();
            if (owner != null) {
                owner.currentPosition = position;
            }
            /**
             * 切换指示器选区
             */
            if (bean != null && bean.getItems() != null && position <= bean.getItems().size()) {
                indicator.setIndex(position - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            BannerView view = viewRef.get();
            // If the view is gone, the pager's own current item is used instead.
            int currentPosition = view != null ? view.currentPosition : viewPager.getCurrentItem();
            // 首尾为补位页，停在其上时跳回对应的真实页，实现循环滚动
            if (currentPosition == 0) {
                // With three items the adapter holds five views, [C, A, B, C, A]. Position 0 jumps
                // to 3, the real C, and position 4 jumps to 1, the real A, both without animation.
                viewPager.setCurrentItem(adapter.getViewCount() - 2, false);
            } else if (currentPosition == adapter.getViewCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }

            if (view != null) {
                // Settling to idle restarts the timer and a drag pauses it; the settling state
                // leaves it unchanged.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    view.startAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    view.stopAutoScroll();
                }
            }
        }
    }

    /**
     * Written by bindData and by the page-change listener, and read by that listener to detect
     * padding pages.
     */
    private int currentPosition = 0;

    /**
     * Collects a style and a click listener, then creates a BannerView with both applied.
     */
    public static class Builder extends DynamicViewBuilder {

        private OnBannerClickListener clickListener;


        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setClickListener(OnBannerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public BannerView build() {
            BannerView view = new BannerView(mContext);
            view.setStyle(style);
            view.setOnBannerClickListener(clickListener);
            return view;
        }


    }
}
