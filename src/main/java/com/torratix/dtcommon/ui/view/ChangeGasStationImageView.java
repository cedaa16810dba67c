/*
 * Clips an ImageView's drawing to a rounded rectangle with a separate radius per corner.
 * setCornerRadii fills the radius array and requests a redraw, and onDraw rebuilds the clip path
 * at the current size before letting ImageView draw.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * ImageView clipped to a rounded rectangle whose four corners have their own radius (in dp).
 */
public class ChangeGasStationImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Holds four x/y pairs in the corner order addRoundRect expects. All are zero until
     * setCornerRadii runs, which gives square corners.
     */
    private final float[] radii = new float[8];

    public ChangeGasStationImageView(Context context) {
        super(context);
    }

    public ChangeGasStationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radii in dp: top-left, top-right, bottom-right, bottom-left. */
    public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] dps = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = AppUtils.dp2px(dps[i]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
