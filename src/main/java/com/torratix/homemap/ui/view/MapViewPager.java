/*
 * A ViewPager that takes over a touch gesture from its children when the finger lifts more than 10
 * pixels from where it went down on either axis; otherwise interception is left to ViewPager.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MapViewPager extends ViewPager {
    private static final String TAG = "MapViewPager";
    private float downX, downY;
    public static final int TOUCH_SLOP = 10;

    public MapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded here and compared on the up event; move events are
                // not inspected.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                float disX = Math.abs(endX - downX);
                float disY = Math.abs(endY - downY);
                // E.g. a press at (100,200) released at (105,215) moved 15 on y, so the release is
                // intercepted, and the child gets a cancel instead and does not register a click.
                if (disX > TOUCH_SLOP || disY > TOUCH_SLOP) {
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
