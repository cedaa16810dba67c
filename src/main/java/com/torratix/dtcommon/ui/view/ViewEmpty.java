package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * Empty spacer used as a list header/footer: full width, a given height in px (20dp by default).
 */
public class ViewEmpty extends View {
    public ViewEmpty(Context context) {
        this(context, AppUtils.dp2px(20));
    }

    public ViewEmpty(Context context, int height) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
