/*
 * Wires a PayBusCodeActivity's view fields to the views in its layout, and clears them again
 * through ButterKnife's Unbinder contract. The constructor looks up each view by id under a source
 * root and stores it in the activity's fields. Those fields are usable only after a binding is
 * created. unbind() then nulls the fields and the stored target, and may run once per binding.
 */
package com.torratix.buscode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.buscode.R;
import com.torratix.buscode.ui.view.PayBusCodeNoticeLayout;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.dtcommon.ui.view.PaymentAdvertView;
import com.torratix.ui.iconfont.IconFontView;

public class PayBusCodeActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind(); a null value marks a binding that is already cleared.
     */
    private PayBusCodeActivity target;

    public PayBusCodeActivity_ViewBinding(PayBusCodeActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window; the window must already have its content set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PayBusCodeActivity_ViewBinding(PayBusCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException carrying the quoted field description when
        // the id is absent under source or the view is not of the requested class, so a layout
        // change that drops or retypes any of these ids fails here, at bind time.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mBackView'", IconFontView.class);
        target.mMoreView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreView'", ImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", ConstraintLayout.class);
        target.mChangeView = Utils.findRequiredViewAsType(source, R.id.change_view, "field 'mChangeView'", ChangeGasStationImageView.class);
        target.mCardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'mCardLogo'", ImageView.class);
        target.mCardRight = Utils.findRequiredViewAsType(source, R.id.card_right, "field 'mCardRight'", IconFontView.class);
        target.mCardRightTip = Utils.findRequiredViewAsType(source, R.id.card_right_tip, "field 'mCardRightTip'", TextView.class);
        target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", LinearLayout.class);
        target.advertView = Utils.findRequiredViewAsType(source, R.id.advert_view, "field 'advertView'", PaymentAdvertView.class);
        target.advertNewView = Utils.findRequiredViewAsType(source, R.id.advert_new_view, "field 'advertNewView'", PaymentAdvertView.class);
        // The notice strip is the custom PayBusCodeNoticeLayout found under pay_notice, distinct
        // from pay_notice_layout, which is bound next as a plain LinearLayout.
        target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.pay_notice, "field 'mMarqueeLayout'", PayBusCodeNoticeLayout.class);
        target.mPayNoticeLayout = Utils.findRequiredViewAsType(source, R.id.pay_notice_layout, "field 'mPayNoticeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayBusCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a second unbind() hit the check above and
        // throw instead of running again.
        this.target = null;

        // Nulling every field drops the activity's references to its views; activity code that
        // touches them afterwards sees null.
        target.mBackView = null;
        target.mMoreView = null;
        target.mContentLayout = null;
        target.mRootLayout = null;
        target.mChangeView = null;
        target.mCardLogo = null;
        target.mCardRight = null;
        target.mCardRightTip = null;
        target.mCardTitle = null;
        target.recyclerView = null;
        target.recyclerLayout = null;
        target.advertView = null;
        target.advertNewView = null;
        target.mMarqueeLayout = null;
        target.mPayNoticeLayout = null;
    }
}
