/*
 * Adapts a list of ready-made page views to a `ViewPager`; each view is added on instantiate,
 * removed on destroy, and serves as its own page key.
 */
package com.torratix.guide.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter  {
    private ArrayList<View> views = new ArrayList<>();

    public GuidePagerAdapter(ArrayList<View> views) {
        // Keeps the caller's list reference, so later changes to it appear after
        // `notifyDataSetChanged`.
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so an identity check suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
