/*
 * Wires the child views of a PersonalEntryView into that view's five fields and later clears them.
 * The constructor fills every field from one root view, and unbind() nulls them so the widgets are
 * no longer held through the target.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

public class PersonalEntryView_ViewBinding implements Unbinder {
    private PersonalEntryView target;

    /**
     * Uses the target itself as the root to search, which suits a view whose layout was inflated
     * into itself.
     */
    public PersonalEntryView_ViewBinding(PersonalEntryView personalEntryView) {
        this(personalEntryView, personalEntryView);
    }

    /**
     * Each lookup throws, with a message naming the field, when the id is absent or the found view
     * has a different type, so the layout must contain all five ids.
     */
    public PersonalEntryView_ViewBinding(PersonalEntryView personalEntryView, View view) {
        this.target = personalEntryView;
        personalEntryView.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        personalEntryView.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        personalEntryView.mIvArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        personalEntryView.mLeftIcon = Utils.findRequiredViewAsType(view, R.id.left_icon, "field 'mLeftIcon'", IconFontView.class);
        personalEntryView.mTvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'mTvDes'", TextView.class);
    }

    /**
     * Only the first call succeeds: target is set to null before the fields are cleared, so a
     * second call reaches the IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        PersonalEntryView personalEntryView = this.target;
        if (personalEntryView != null) {
            this.target = null;
            personalEntryView.mTvTitle = null;
            personalEntryView.mIvIcon = null;
            personalEntryView.mIvArrow = null;
            personalEntryView.mLeftIcon = null;
            personalEntryView.mTvDes = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
