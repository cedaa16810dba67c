/*
 * Binds the three annotated views of CheckMoreActivity by ID when constructed, and clears them in
 * unbind.
 */
package com.torratix.homesearch.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homesearch.R;
import com.torratix.ui.iconfont.IconFontView;

public class CheckMoreActivity_ViewBinding implements Unbinder {
    private CheckMoreActivity target;

    public CheckMoreActivity_ViewBinding(CheckMoreActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CheckMoreActivity_ViewBinding(CheckMoreActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mRecyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRecyMore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CheckMoreActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mRecyMore = null;
    }
}
