/*
 * Binds AboutActivity's views with ButterKnife. Each constructor looks up every view by id under
 * the given root and assigns it to the matching activity field, and unbind clears those fields
 * again. It registers no click listeners, because AboutActivity wires those itself in initOnClick.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.app.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.ui.view.PersonalEntryView;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are assigned; it becomes null after unbind, which is what makes a
     * second unbind fail.
     */
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another type, naming
        // the field in the message. A layout lacking any of these views therefore fails at bind
        // time rather than later.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
        target.mIvAboutLogo = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'mIvAboutLogo'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'mTvBuild'", TextView.class);
        target.mTvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mTvCopyRight'", TextView.class);
        target.mTvNetallow = Utils.findRequiredViewAsType(source, R.id.tv_netallow, "field 'mTvNetallow'", TextView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_appName, "field 'mTvAppName'", TextView.class);
        target.mPevAboutUserAgree = Utils.findRequiredViewAsType(source, R.id.pev_about_user_agree, "field 'mPevAboutUserAgree'", PersonalEntryView.class);
        target.mPevAboutPrivacy = Utils.findRequiredViewAsType(source, R.id.pev_about_privacy, "field 'mPevAboutPrivacy'", PersonalEntryView.class);
        target.mPevContactInformation = Utils.findRequiredViewAsType(source, R.id.pev_contact_information, "field 'mPevContactInformation'", PersonalEntryView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binder stops holding the activity.
        this.target = null;

        // Drops each view reference so the activity keeps no views after unbind.
        target.mIfvBack = null;
        target.mTvHeaderRight = null;
        target.mIvAboutLogo = null;
        target.mTvHeaderTitle = null;
        target.mTvVersion = null;
        target.mTvBuild = null;
        target.mTvCopyRight = null;
        target.mTvNetallow = null;
        target.mTvAppName = null;
        target.mPevAboutUserAgree = null;
        target.mPevAboutPrivacy = null;
        target.mPevContactInformation = null;
    }
}
