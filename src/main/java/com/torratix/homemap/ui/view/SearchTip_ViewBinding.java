/*
 * Binds SearchTip's bike image by id from a source view into its field, and clears that field on
 * unbind.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;

public class SearchTip_ViewBinding implements Unbinder {
    private SearchTip target;

    public SearchTip_ViewBinding(SearchTip target) {
        this(target, target);
    }

    public SearchTip_ViewBinding(SearchTip target, View source) {
        this.target = target;

        // Throws if `bike_iv` is missing or is not an ImageView.
        target.ivBike = Utils.findRequiredViewAsType(source, R.id.bike_iv, "field 'ivBike'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchTip target = this.target;
        // Unbinding twice throws, because the target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBike = null;
    }
}
