/*
 * Renders a station marker from a server-supplied bitmap at a fixed size. The constructor measures
 * and lays itself out, so the view can be drawn into a bitmap without being attached to a parent.
 * onDraw paints an optional gold disc with the icon scaled over it.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * Map marker drawn from an icon loaded from the server (the advertised station icon); larger when
 * selected, with a gold ring when it is a favourite. Used only to make a marker bitmap.
 */
public class AdStationMarkerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final boolean selected;
    private final boolean favorite;
    private final Bitmap icon;

    public AdStationMarkerView(Context context, boolean selected, boolean favorite, Bitmap icon) {
        super(context);
        this.selected = selected;
        this.favorite = favorite;
        this.icon = icon;
        // Uses the same dp sizes as onMeasure. Both measure and layout must run here, or
        // getWidth() and getHeight() stay 0 and onDraw paints nothing.
        int size = AppUtils.dp2px(selected ? 40 : 30);
        measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        layout(0, 0, size, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AppUtils.dp2px(selected ? 40 : 30);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (favorite) {
            paint.setColor(Color.parseColor("#FFC107"));
            canvas.drawCircle(r, r, r, paint);
        }
        // Drawing a recycled bitmap throws, so a null or recycled icon leaves only the ring, if
        // any.
        if (icon != null && !icon.isRecycled()) {
            // A favourite's icon shrinks by 15% of the radius on each side so the gold ring stays
            // visible; for r = 45 px the inset is 6.75 px.
            float inset = favorite ? r * 0.15f : 0;
            canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                    new RectF(inset, inset, 2 * r - inset, 2 * r - inset), paint);
        }
    }
}
