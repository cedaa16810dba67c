package com.torratix.homemap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torratix.homemap.R;

/**
 * One-time hint over the map page pointing at the periphery panel. The page shows it and hides it
 * on click.
 */
public class MapPeripheryTipView extends AppCompatTextView {

    public MapPeripheryTipView(Context context) {
        this(context, null);
    }

    public MapPeripheryTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.map_periphery_tip);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
