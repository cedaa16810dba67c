/*
 * Binds MainActivity's six view fields by id and clears them again in unbind. The one-argument
 * constructor searches the window's decor view, so the layout must be set before binding. Each
 * lookup throws with the field's name if the id is missing or the view has the wrong type. unbind
 * may run only once per binding.
 */
package com.torratix.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torratix.main.ui.NoScrollViewPager;
import com.torratix.ui.point.DtPointView;
import com.torratix.ui.tab.DtTabIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view contains the whole window, so every id set by setContentView can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.mAlphaIndicator, "field 'mAlphaIndicator'", DtTabIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ConstraintLayout.class);
        // The field name differs from the id: mDtPointView binds R.id.tv_dot.
        target.mDtPointView = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mDtPointView'", DtPointView.class);
        // mPayView is bound as a plain View with no type check; mPayImg is the ImageView inside
        // the pay area.
        target.mPayView = Utils.findRequiredView(source, R.id.ifv_pay, "field 'mPayView'");
        target.mPayImg = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'mPayImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call hits the check above before touching any
        // field.
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mAlphaIndicator = null;
        target.mViewPager = null;
        target.bottom = null;
        target.mDtPointView = null;
        target.mPayView = null;
        target.mPayImg = null;
    }
}
