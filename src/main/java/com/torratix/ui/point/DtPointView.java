/*
 * Draws a filled circle centered in the view with a radius of half the shorter side, so a
 * non-square size still gives a round dot.
 */
package com.torratix.ui.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torratix.ui.DensityUtils;

/**
 * A small red dot (unread badge). Without a size from the layout it is 8dp wide.
 */
public class DtPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DtPointView(Context context) {
        this(context, null);
    }

    public DtPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF3B30"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtils.dp2px(getContext(), 8);
        // resolveSize keeps 8dp for wrap_content, uses an exact size as given, and shrinks to an
        // AT_MOST limit when that limit is smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
