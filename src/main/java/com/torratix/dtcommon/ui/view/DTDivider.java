/*
 * Draws a divider whose background defaults to light grey unless the layout set one, and whose
 * measured height stays 1px unless the layout fixes it.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin light-grey divider line; 1px high unless the layout gives a size.
 */
public class DTDivider extends View {
    public DTDivider(Context context) {
        this(context, null);
    }

    public DTDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fills whatever the parent offers. resolveSize gives 1px unless the height spec
        // is EXACTLY.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(1, heightMeasureSpec));
    }
}
