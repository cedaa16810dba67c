/*
 * Builds the swipeable guide from a `ViewPager`, a page indicator and an experience button. Pages
 * live in the `pages` list shared with `GuidePagerAdapter`. `setData` or `setHzData` rebuild that
 * list from drawable ids loaded with Glide, update the indicator count and notify the adapter.
 * While scrolling, the page listener fades the outgoing page and cross-fades the indicator and
 * button over the last two pages. Tapping the button marks the guide shown in `AppConfig` and
 * calls the end listener.
 */
package com.torratix.guide.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.guide.R;
import com.torratix.guide.R2;
import com.torratix.guide.adapter.GuidePagerAdapter;
import com.torratix.guide.listener.GuideEndListener;
import com.torratix.ui.indicator.IndicatorView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.ArrayList;

public class GuideView extends ConstraintLayout {

    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.indicatorView)
    IndicatorView indicatorView;
    @BindView(R2.id.dstv_experience)
    DtShapeTextView dstvExperience;

    GuideEndListener listener;

    private GuidePagerAdapter pagerAdapter;
    /**
     * The same instance is handed to the adapter, so the setters clear and refill it rather than
     * replace it.
     */
    ArrayList<View> pages = new ArrayList<>();

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_guide, this);
        // Binding must come before `viewpager` and `indicatorView` are used below.
        ButterKnife.bind(this, view);
        pagerAdapter = new GuidePagerAdapter(pages);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // `position` is the left page of the pair in view; its alpha is 1 − 1.3 × offset,
                // e.g. offset 0.5 gives 0.35.
                View view = pages.get(position);
                float alpha = 1.3f * positionOffset;
                view.setAlpha(1 - alpha);
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Scrolling from the second-to-last page: the button appears and fades in at 1.3 ×
                // offset while the indicator fades at 2.5×, e.g. offset 0.4 gives indicator 0 and
                // button 0.52.
                if (position == pages.size() - 2) {
                    if (dstvExperience.getVisibility() != VISIBLE) {
                        dstvExperience.setVisibility(VISIBLE);
                    }
                    indicatorView.setAlpha(1 - positionOffset * 2.5f);
                    dstvExperience.setAlpha(alpha);
                } else if (position == pages.size() - 1) {
                    if (dstvExperience.getVisibility() != VISIBLE) {
                        dstvExperience.setVisibility(VISIBLE);
                    }
                    indicatorView.setAlpha(alpha);
                    dstvExperience.setAlpha(1 - positionOffset);
                } else {
                    if (dstvExperience.getVisibility() != GONE) {
                        dstvExperience.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * A null list keeps the current pages; each id becomes a `FIT_XY` `ImageView`.
     */
    public void setData(ArrayList<Integer> data) {
        if (data == null) {
            return;
        }
        pages.clear();
        for (Integer id : data) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(id).into(imageView);
            pages.add(imageView);
        }
        // The indicator count must match the rebuilt pages.
        indicatorView.setCount(pages.size());
        pagerAdapter.notifyDataSetChanged();
    }

    public void setHzData(ArrayList<Integer> data, ArrayList<Integer> tipData) {
        if (data == null || getContext() == null || tipData == null) {
            return;
        }
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            Integer id = data.get(i);
            // Inflated without a parent; the pager attaches it in `instantiateItem`.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_guide_hz, null);
            ImageView iv_bg = view.findViewById(R.id.iv_bg);
            ImageView iv_tip = view.findViewById(R.id.iv_tip);
            Glide.with(getContext()).load(id).into(iv_bg);
            // If the tip list is shorter, later pages get no tip image; extra tips are ignored.
            if (tipData.size() > i) {
                Glide.with(getContext()).load(tipData.get(i)).into(iv_tip);
            }
            pages.add(view);
        }
        indicatorView.setCount(pages.size());
        pagerAdapter.notifyDataSetChanged();
    }


    @OnClick(R2.id.dstv_experience)
    public void onViewClicked() {
        // The guide is marked shown even when no listener is set.
        AppConfig.getInstance().markGuideShown();
        if (listener != null) {
            listener.onGuidEnd();
        }
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setiGuideViewListener(GuideEndListener listener) {
        this.listener = listener;
    }
}
