package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * Map marker of a bus stop, drawn as a round badge with "公"; larger when selected, with a gold ring
 * when it is a favourite. Used only to make a marker bitmap. The other station markers are this
 * badge in their own colour and word.
 */
public class BusStationMarkerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean selected;
    private final boolean favorite;
    private final String color;
    private final String word;

    public BusStationMarkerView(Context context, boolean selected, boolean favorite) {
        this(context, selected, favorite, "#1E88E5", "公");
    }

    protected BusStationMarkerView(Context context, boolean selected, boolean favorite, String color, String word) {
        super(context);
        this.selected = selected;
        this.favorite = favorite;
        this.color = color;
        this.word = word;
        int size = AppUtils.dp2px(selected ? 36 : 26);
        measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        layout(0, 0, size, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AppUtils.dp2px(selected ? 36 : 26);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(favorite ? Color.parseColor("#FFC107") : Color.WHITE);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(Color.parseColor(selected ? "#E53935" : color));
        canvas.drawCircle(r, r, r * 0.82f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(word, r, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
