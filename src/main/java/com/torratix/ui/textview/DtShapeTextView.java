/*
 * Draws a TextView over a rounded-rectangle background built from one GradientDrawable. The
 * constructor reads fill colour, stroke colour, stroke width and corner radius from XML. Each
 * setter changes one field and calls apply(), which rebuilds the fill and stroke on the same
 * drawable and sets it as the background.
 */
package com.torratix.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torratix.ui.DensityUtils;
import com.midanor.ui.R;

/**
 * A TextView drawn on a rounded rectangle: fill colour, corner radius and stroke come from the
 * dstShape* attributes or the setters.
 */
public class DtShapeTextView extends AppCompatTextView {
    /**
     * Reused by every apply(); the corner radius is set on it once in the constructor, and no
     * setter changes it afterwards.
     */
    private final GradientDrawable shape = new GradientDrawable();
    private int shapeColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    /**
     * Multiplies the fill colour's own alpha only; the stroke colour keeps its alpha unchanged.
     */
    private float colorAlpha = 1f;

    public DtShapeTextView(Context context) {
        this(context, null);
    }

    public DtShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DtShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DtShapeTextView);
            shapeColor = ta.getColor(R.styleable.DtShapeTextView_dstShapeColor, shapeColor);
            strokeColor = ta.getColor(R.styleable.DtShapeTextView_dstShapeStrokeColor, strokeColor);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.DtShapeTextView_dstShapeStrokeWidth, 0);
            radius = ta.getDimension(R.styleable.DtShapeTextView_dstShapeRadius, 0);
            ta.recycle();
        }
        shape.setCornerRadius(radius);
        apply();
    }

    /** Stroke width in dp. */
    public void setShapeStrokeWidth(int widthDp) {
        // Converts dp to pixels here, whereas the stroke width from XML is already a pixel size.
        strokeWidth = DensityUtils.dp2px(getContext(), widthDp);
        apply();
    }

    public void setShapeStrokeColorResourceId(int colorResId) {
        strokeColor = ContextCompat.getColor(getContext(), colorResId);
        apply();
    }

    /** Alpha (0..1) applied to the fill colour. */
    public void setShapeColorAlpha(float alpha) {
        colorAlpha = alpha;
        apply();
    }

    /** Fill colour, given as a colour resource id (0x7f......) or as a colour value. */
    public void setShapeColor(int color) {
        // A value whose top byte is 0x7f is resolved through ContextCompat as a colour resource;
        // any other value is used as the ARGB colour given.
        shapeColor = (color >>> 24) == 0x7f ? ContextCompat.getColor(getContext(), color) : color;
        apply();
    }

    private void apply() {
        // Scales the fill's alpha: an opaque fill (255) with colorAlpha 0.5 gives round(127.5) =
        // 128, and red, green and blue are kept.
        int alpha = Math.round(Color.alpha(shapeColor) * colorAlpha);
        shape.setColor(Color.argb(alpha, Color.red(shapeColor), Color.green(shapeColor), Color.blue(shapeColor)));
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }
}
