/*
 * Binds AdvertActivity's views with ButterKnife. It looks up five views by id, assigns them to the
 * activity fields, and attaches debouncing click listeners to the skip label and root layout that
 * both call onViewClicked. It keeps those two views so unbind can clear their listeners after
 * nulling the activity fields.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;

public class AdvertActivity_ViewBinding implements Unbinder {
    private AdvertActivity target;

    /**
     * Kept only so unbind can remove the listener from these views.
     */
    private View skipView;
    private View rootView;

    public AdvertActivity_ViewBinding(AdvertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
        this.target = target;

        target.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'mIvAdvert'", ImageView.class);
        // findRequiredView and castView throw when the id is missing or the view has another type,
        // so both click targets must exist in the layout.
        View skipView = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
        target.mTvSkip = Utils.castView(skipView, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        this.skipView = skipView;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable, posted to
        // the main thread, has run. A second tap in the same frame on either view is therefore
        // dropped.
        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", SplashBottomView.class);
        View rootView = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
        target.mRlRoot = Utils.castView(rootView, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        this.rootView = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAdInfo = Utils.findRequiredViewAsType(source, R.id.ad_info, "field 'mAdInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvertActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAdvert = null;
        target.mTvSkip = null;
        target.mIvTip = null;
        target.mRlRoot = null;
        target.mAdInfo = null;

        // Listeners are removed so these views no longer reach the activity through the captured
        // target.
        skipView.setOnClickListener(null);
        skipView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
