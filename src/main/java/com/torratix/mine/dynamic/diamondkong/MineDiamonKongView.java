/*
 * Shows the personal-center diamond-position section as a paged grid with a page indicator.
 * initData starts observing the view model's item list, and refresh asks the view model to load it
 * again. Each list that arrives rebuilds the pager adapter and the indicator, while a null or
 * empty list hides the whole view. The page listener is swapped on each rebuild, so only the
 * newest one moves the indicator.
 */
package com.torratix.mine.dynamic.diamondkong;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torratix.dtcommon.ui.view.HeightWrapViewPager;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.mine.R;
import com.torratix.mine.R2;
import com.torratix.mine.bean.HomeListBean;
import com.torratix.ui.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 钻石位
 *
 */

public class MineDiamonKongView extends BaseDynamicView {

   @BindView(R2.id.viewPager)
   HeightWrapViewPager mViewPager;
   @BindView(R2.id.ride_ad_indicator)
    IndicatorView rideAdIndicator;

    /**
     * Assigned in initData; refresh dereferences it, so initData must have run first.
     */
    private MineDiamonKongViewModel viewModel;

    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Local copy of the latest list, cleared and refilled in place before being given to a fresh
     * pager adapter.
     */
    private List<HomeListBean.ItemBean> items = new ArrayList<>();


    public MineDiamonKongView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_layout_mine_diamonkong;
    }



    @Override
    protected void initData() {
        viewModel = getViewModel(MineDiamonKongViewModel.class);
        // Bound to lifecycleOwner, so LiveData delivers new lists only while that owner is active.
        viewModel.getItems().observe(lifecycleOwner, new Observer<List<HomeListBean.ItemBean>>() {
            @Override
            public void onChanged(List<HomeListBean.ItemBean> itemBeans) {
                handleItems(itemBeans);
            }

            private void handleItems(List<HomeListBean.ItemBean> items) {
                showItems(items);
            }
        });
    }

    @Override
    public void refresh() {
        viewModel.loadItems();
    }

    private void showItems(List<HomeListBean.ItemBean> datas) {
        // On null or empty data the view is hidden and returns early, leaving the previous adapter
        // in the pager untouched.
        if (datas == null || datas.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        items.clear();
        items.addAll(datas);
        // A new adapter on every update makes the pager rebuild its pages from the refreshed list
        // rather than reuse stale pages.
        DiamonKongPagerAdapter ridePagerAdapter = new DiamonKongPagerAdapter(getContext(), items);
        mViewPager.setAdapter(ridePagerAdapter);


        // The indicator is shown only for more than one page, but its count is still set below, so
        // a later multi-page list starts from the right count.
        if (ridePagerAdapter.getCount() > 1) {
            rideAdIndicator.setVisibility(View.VISIBLE);
        } else {
            rideAdIndicator.setVisibility(View.GONE);
        }
        rideAdIndicator.setCount(ridePagerAdapter.getCount());
        // Removing the previous listener before adding a new one keeps exactly one listener per
        // pager; without it every refresh would stack another.
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page position maps one-to-one to the indicator index, e.g. swiping
                // to the second page sets index 1.
                rideAdIndicator.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }




    public void release() {

    }



}
