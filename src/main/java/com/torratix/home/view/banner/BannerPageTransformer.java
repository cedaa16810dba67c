/*
 * Scales banner pages by their distance from the centre. The centred page is drawn at 1.1 and its
 * neighbours shrink linearly to 0.9 one page away; pages farther out stay at 0.9. Side pages also
 * shift two pixels or so toward the centre.
 */
package com.torratix.home.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.90f;
    private static final float MAX_SCALE = 1.1f;

    @Override
    public void transformPage(View view, float position) {
        if (position >= -1 && position <= 1) {
            // For example, position 0.5 gives 0.90 + 0.5 × 0.20 = 1.00.
            float scaleFactor = MIN_SCALE + (1.0f - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
