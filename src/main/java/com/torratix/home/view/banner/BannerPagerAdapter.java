/*
 * Builds one rounded image view per banner item up front and serves those fixed views to a
 * ViewPager. With more than one item, the list is padded with a copy of the last item in front and
 * a copy of the first item at the end. Indices 1..n are then the real pages, and 0 and n+1 are the
 * padding pages that BannerView's page listener jumps away from. A click reports the item at that
 * view's position to the listener set through setOnBannerClickListener.
 */
package com.torratix.home.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.home.view.banner.bean.BannerBean;
import com.torratix.ride_ui.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {


    /**
     * Kept parallel to items, so views.get(i) shows items.get(i).
     */
    private ArrayList<View> views = new ArrayList<>();
    private BannerView.OnBannerClickListener clickListener;
    private List<BannerBean.ItemsBean> items = new ArrayList<>();


    public BannerPagerAdapter(Context context, List<BannerBean.ItemsBean> itemsBeans, int style) {
        if (itemsBeans != null) {
            items.clear();
            items.addAll(itemsBeans);
            // 多于一项时首尾各补一页，用于循环滚动
            if (itemsBeans.size() > 1) {
                // Example: [A, B, C] becomes [C, A, B, C], and adding items.get(1), which is now
                // A, gives [C, A, B, C, A]. A single item gets no padding, and a null list leaves
                // both lists empty with a count of 0.
                items.add(0, items.get(items.size() - 1));
                items.add(items.get(1));
            }

            for (BannerBean.ItemsBean item : items) {
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setCornerRadius(10.0F);
                // Left, top and bottom padding are 10dp, and right padding is 14dp.
                int paddingVertical = AppUtils.dpToPx(10.0F);
                int paddingRight = AppUtils.dpToPx(14.0F);
                imageView.setPadding(paddingVertical, paddingVertical, paddingRight, paddingVertical);
                ImageLoader.load(context, imageView, item.getImage(), R.drawable.shape_home_ad_default_img);
                views.add(imageView);
            }

        }
    }

    public void setOnBannerClickListener(BannerView.OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);

        // The click listener is set again each time the page is instantiated. The size check keeps
        // a click from indexing past items.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.size() > position) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(v, items.get(position));
                    }
                }
            }
        });

        // Views are reused, so destroyItem must already have removed this view from its parent;
        // ViewGroup.addView throws for a view that still has one.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * 获取View数量
     */
    public int getViewCount() {
        return views == null ? 0 : views.size();
    }
}
