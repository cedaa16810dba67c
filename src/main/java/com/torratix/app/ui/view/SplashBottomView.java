package com.torratix.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torratix.flavors.pdbus.R;

/**
 * The flavour's brand strip at the bottom of the splash and advert screens.
 */
public class SplashBottomView extends AppCompatImageView {

    public SplashBottomView(Context context) {
        this(context, null);
    }

    public SplashBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(R.drawable.splash_bottom);
    }
}
