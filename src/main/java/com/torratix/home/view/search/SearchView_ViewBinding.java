/*
 * Binds the search bar field of a SearchView and clears it again. The constructor looks the bar up
 * and throws when it is missing, and unbind sets the field back to null.
 */
package com.torratix.home.view.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.ride_ui.R;

public class SearchView_ViewBinding implements Unbinder {
    private SearchView target;

    /**
     * Uses the SearchView itself as the root in which to look for the bar.
     */
    public SearchView_ViewBinding(SearchView target) {
        this(target, target);
    }

    public SearchView_ViewBinding(SearchView target, View source) {
        this.target = target;

        target.mDtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'mDtSearchBar'", DtSearchBar.class);
    }

    @Override
    public void unbind() {
        SearchView target = this.target;
        // A second call to unbind fails here because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDtSearchBar = null;
    }
}
