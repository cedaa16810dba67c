/*
 * Fills SearchPositionActivity's view fields from a root view and clears them later. The
 * one-argument constructor uses the window's decor view as that root. Each lookup is required, so
 * a missing id or a view of the wrong type throws, and the error message uses the given field
 * description. unbind nulls the target and all six bound fields, and a second call throws
 * IllegalStateException.
 */
package com.torratix.selectposition.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.selectposition.R;

public class SearchPositionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SearchPositionActivity target;

    public SearchPositionActivity_ViewBinding(SearchPositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchPositionActivity_ViewBinding(SearchPositionActivity target, View source) {
        this.target = target;

        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.dtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'dtSearchBar'", DtSearchBar.class);
        target.mViewMyPosition = Utils.findRequiredView(source, R.id.view_my_position, "field 'mViewMyPosition'");
        target.mViewMapSelectPosition = Utils.findRequiredView(source, R.id.view_map_select_position, "field 'mViewMapSelectPosition'");
        target.dtSearchView = Utils.findRequiredViewAsType(source, R.id.dtSearchView, "field 'dtSearchView'", DtSearchView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        SearchPositionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.dtSearchBar = null;
        target.mViewMyPosition = null;
        target.mViewMapSelectPosition = null;
        target.dtSearchView = null;
        target.mViewDivider = null;
    }
}
