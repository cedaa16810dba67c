/*
 * Binds the list activity's four view fields to views found by id under a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.torratix.lost_and_found.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.lost_and_found.R;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LostAndFoundListActivity_ViewBinding implements Unbinder {
    private LostAndFoundListActivity target;

    public LostAndFoundListActivity_ViewBinding(LostAndFoundListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LostAndFoundListActivity_ViewBinding(LostAndFoundListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, naming
        // the field in the message.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LostAndFoundListActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIfvBack = null;
        target.mPtrFrame = null;
        target.mRecy = null;
        target.mTvHeaderTitle = null;
    }
}
