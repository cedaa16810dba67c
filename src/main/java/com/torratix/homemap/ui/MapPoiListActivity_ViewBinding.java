/*
 * Finds the back icon, the header title and the category container of a MapPoiListActivity in a
 * root view and assigns them to the activity's fields, then nulls them on unbind. Every lookup is
 * required, so a layout lacking any of these ids fails while binding; unbind throws if called a
 * second time.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;

public class MapPoiListActivity_ViewBinding implements Unbinder {
    private MapPoiListActivity target;

    public MapPoiListActivity_ViewBinding(MapPoiListActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MapPoiListActivity_ViewBinding(MapPoiListActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mCategoryLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MapPoiListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mCategoryLayout = null;
    }
}
