/*
 * Draws a vertical letter index in which each entry fills one row of textHeight pixels and is
 * centered horizontally. A touch down or move turns the finger's Y into a row number and reports
 * that row's letter to the callback, so dragging keeps scrolling the list. setIndex replaces the
 * letters and redraws. Colour, text size and row height come from styled attributes and fall back
 * to defaults when those attributes are absent.
 */
package com.torratix.cityselect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torratix.cityselect.R;
import com.torratix.cityselect.c.CityIndexCallback;

import java.util.ArrayList;

public class CityIndexView extends View {
    private Paint paint;
    private CityIndexCallback callback;
    /**
     * 所有字母列表
     */
    private ArrayList<String> indexList = new ArrayList<>();
    private int textColor;
    private float textSize;
    private float textHeight;

    private int viewWidth;

    public CityIndexView(Context context) {
        this(context, null);
    }

    public CityIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs, textColor, textSize and textHeight take their defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CityIndexView);
        textColor = typedArray.getColor(R.styleable.CityIndexView_cityIndexViewTextColor, Color.parseColor("#999999"));
        // Defaults are 12sp text and 20dp rows; e.g. at density 3, dpToPx(20) gives (int)(60 +
        // 0.5) = 60 px per row.
        textSize = typedArray.getDimension(R.styleable.CityIndexView_cityIndexViewTextSize, spToPx(12f));
        textHeight = typedArray.getDimension(R.styleable.CityIndexView_cityIndexViewTextHeight, dpToPx(20f));
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // Fake bold thickens the glyphs through the paint, with no bold typeface needed.
        paint.setFakeBoldText(true);
    }

    public void setCityIndexCallback(CityIndexCallback callback) {
        this.callback = callback;
    }

    /**
     * The letters are copied into this view's own list, so later changes to the caller's list do
     * not show; postInvalidate can be called from any thread.
     */
    public void setIndex(ArrayList<String> indexs) {
        indexList.clear();
        indexList.addAll(indexs);
        postInvalidate();
    }

    /**
     * sp转px
     *
     * @param spVal sp值
     * @return px值
     */
    public int spToPx(float spVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 12sp at
        // scaledDensity 2.75 gives 33.0 + 0.5, which truncates to 33.
        return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * dp转px
     *
     * @param dpValue dp的值
     * @return px的值
     */
    public int dpToPx(float dpValue) {
        return (int) (dpValue * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is cached here because onDraw needs it to center each letter.
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < indexList.size(); i++) {
            String text = indexList.get(i);
            float singleTextWidth = paint.measureText(text);
            float left = (viewWidth - singleTextWidth) / 2;
            // The y passed to drawText is the baseline, so row i's letter sits on the lower edge
            // of its slot: with 60 px rows, i = 0 draws at y = 60 and i = 1 at y = 120.
            float top = textHeight * (i + 1);
            canvas.drawText(text, left, top, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // The cast truncates toward zero, e.g. y = 130 with 60 px rows gives row 2, and y = -30
        // gives (int) -0.5 = 0, so a touch just above the view still maps to the first letter.
        int index = (int) (event.getY() / textHeight);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (index >= 0 && index < indexList.size()) {
                if (callback != null) {
                    callback.scrollToCity(indexList.get(index));
                }
            }
        }
        // Every event is consumed, so the move stream keeps arriving; up and cancel events are
        // accepted but trigger nothing.
        return true;
    }

}
