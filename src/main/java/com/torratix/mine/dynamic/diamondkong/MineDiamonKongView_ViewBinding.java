/*
 * Assigns MineDiamonKongView's two annotated fields from views found under a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the view itself as the source.
 * findRequiredViewAsType throws when an id is absent or the found view has another type, so both
 * views must exist in the inflated layout.
 */
package com.torratix.mine.dynamic.diamondkong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.HeightWrapViewPager;
import com.torratix.mine.R;
import com.torratix.ui.indicator.IndicatorView;

public class MineDiamonKongView_ViewBinding implements Unbinder {
    private MineDiamonKongView target;

    public MineDiamonKongView_ViewBinding(MineDiamonKongView target) {
        this(target, target);
    }

    public MineDiamonKongView_ViewBinding(MineDiamonKongView target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HeightWrapViewPager.class);
        target.rideAdIndicator = Utils.findRequiredViewAsType(source, R.id.ride_ad_indicator, "field 'rideAdIndicator'", IndicatorView.class);
    }

    @Override
    public void unbind() {
        MineDiamonKongView target = this.target;
        // unbind may run only once: the first call clears target, and any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.rideAdIndicator = null;
    }
}
