/*
 * Draws a triangle with its base along the top edge and its tip at the bottom centre. The fill
 * colour is read once from XML and is grey when the attribute is absent.
 */
package com.torratix.ui.triangle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.midanor.ui.R;

/**
 * A filled triangle pointing down, in the colour of the triangleColor attribute (grey by
 * default). Pages rotate it to show an expanded/collapsed state.
 */
public class TriangleView extends View {
    /**
     * The colour is set once in the constructor, and no setter changes it later.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.GRAY;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
            color = ta.getColor(R.styleable.TriangleView_triangleColor, color);
            ta.recycle();
        }
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The path is rebuilt from the current size on each draw, so the triangle follows any
        // resize.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // The tip sits at the bottom centre: a 20 x 10 view gives corners (0,0), (20,0) and
        // (10,10).
        path.lineTo(w / 2f, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
