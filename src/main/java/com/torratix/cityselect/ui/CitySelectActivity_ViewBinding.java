/*
 * Binds CitySelectActivity's annotated view fields from a root view, wires the back button to
 * onViewClicked, and clears all of it on unbind. The one-argument constructor uses the window's
 * decor view as the root. Each lookup throws if its view is missing or has the wrong type. unbind
 * may run only once.
 */
package com.torratix.cityselect.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.cityselect.R;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.ui.view.DtSearchBar;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    private View backView;

    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;
        View view;
        target.dtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'dtSearchBar'", DtSearchBar.class);
        target.cityIndex = Utils.findRequiredViewAsType(source, R.id.cityIndex, "field 'cityIndex'", CityIndexView.class);
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CitySelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind call fail the null check above.
        this.target = null;

        target.dtSearchBar = null;
        target.cityIndex = null;
        target.rvCity = null;
        target.parent = null;

        // Detaches the listener so the back view no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
