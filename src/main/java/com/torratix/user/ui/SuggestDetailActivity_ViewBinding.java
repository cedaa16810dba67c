/*
 * Connects SuggestDetailActivity's five view fields to views found by id under a root view and
 * releases them again. The one-argument constructor uses the activity window's decor view as that
 * root. unbind nulls the stored target first, so a second call throws instead of clearing twice.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
    private SuggestDetailActivity target;

    public SuggestDetailActivity_ViewBinding(SuggestDetailActivity suggestDetailActivity) {
        this(suggestDetailActivity, suggestDetailActivity.getWindow().getDecorView());
    }

    public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field name when the id is missing or the view has a
        // different type, so the layout must contain all five views.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mRecyReply = Utils.findRequiredViewAsType(source, R.id.recy_reply, "field 'mRecyReply'", RecyclerView.class);
        target.mRlAskTip = Utils.findRequiredViewAsType(source, R.id.rl_ask_tip, "field 'mRlAskTip'", RelativeLayout.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        SuggestDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropped before the fields so this binding stops holding the activity.
            this.target = null;
            target.mIfvBack = null;
            target.mTvHeaderTitle = null;
            target.mRecyReply = null;
            target.mRlAskTip = null;
            target.mPtrFrame = null;
        }
    }
}
