/*
 * Binds PayBusCodeNoticeLayout's marquee, close icon and root views by id, and routes clicks on
 * the close icon to its onViewClicked method. unbind() reverses both and may be called only once.
 */
package com.torratix.buscode.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.dtcommon.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class PayBusCodeNoticeLayout_ViewBinding implements Unbinder {

    private PayBusCodeNoticeLayout target;

    /**
     * Kept so unbind() can detach the click listener installed on it.
     */
    private View closeView;

    public PayBusCodeNoticeLayout_ViewBinding(PayBusCodeNoticeLayout target) {
        // The layout inflates its children into itself, so it serves as its own search root.
        this(target, target);
    }

    public PayBusCodeNoticeLayout_ViewBinding(final PayBusCodeNoticeLayout target, View source) {
        this.target = target;

        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
        View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(closeView, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        this.closeView = closeView;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding one
        // to the layout.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PayBusCodeNoticeLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mMarqueeView = null;
        target.mIvClose = null;
        target.mRoot = null;

        // Removing the listener stops a later tap from calling onViewClicked on the unbound
        // layout.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
