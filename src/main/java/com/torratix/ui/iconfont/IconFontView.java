/*
 * Text view that draws icon glyphs from a font asset over its own GradientDrawable background,
 * with skin-aware colours. The constructors lead into initAttributes, which keeps colour resource
 * ids rather than colour values and loads the typeface. getColor then turns those ids into the
 * text colour, the background colour, an optional text gradient and an optional pressed overlay.
 * getColor runs again on each size change, on applySkin and from both colour setters, so a skin
 * switch or a new id reaches the screen without inflating the view again.
 */
package com.torratix.ui.iconfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.midanor.ui.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class IconFontView extends androidx.appcompat.widget.AppCompatTextView implements SkinCompatSupportable {

    private static final String DEFAULT_FONT_PATH = "iconfont/iconfont.ttf";


    /**
     * All but resolvedShapeColor hold colour resource ids, with 0 meaning unset;
     * resolvedShapeColor holds the ARGB value last read for shapeColor.
     */
    private int shapeColor, fontColor, startColor, endColor,resolvedShapeColor;
    private boolean pressEffect;              // 是否需要按压效果，默认为false
    private int measuredWidth;                //控件的宽度
    private int measuredHeight;                //控件的高度
    /**
     * A value of 1 gives an oval background, 0 lets getColor apply shapeRadius as the corner
     * radius, and any other value gets neither for the background.
     */
    private int shape;              // 0：长方形 1：圆形
    private int shapeRadius;

    /**
     * One background instance is reused by every getColor call and by both states of the pressed
     * selector, so a colour set on it shows whether the view is pressed or not.
     */
    GradientDrawable background = new GradientDrawable();


    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With no attrs, as from the one-argument constructor, every id stays 0, the shape stays
        // rectangular and the typeface is left unchanged.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconFontView);
            final String fontPath = typedArray.getString(R.styleable.IconFontView_iconPath);
            shapeColor = typedArray.getResourceId(R.styleable.IconFontView_iconFontShapeColor, 0);
            fontColor = typedArray.getResourceId(R.styleable.IconFontView_iconFontColor, 0);
            startColor = typedArray.getResourceId(R.styleable.IconFontView_iconFontStartColor, 0);
            endColor = typedArray.getResourceId(R.styleable.IconFontView_iconFontEndColor, 0);
            shapeRadius = typedArray.getDimensionPixelSize(R.styleable.IconFontView_iconFontShapeRadius, 0);
            pressEffect = typedArray.getBoolean(R.styleable.IconFontView_pressEffect, false);
            shape = typedArray.getInt(R.styleable.IconFontView_iconFontShape, 0);


            if (shape == 1) {//圆形
                background.setShape(GradientDrawable.OVAL);
            }


            // A missing or empty iconPath falls back to DEFAULT_FONT_PATH in the app's assets.
            final String typefacePath = TextUtils.isEmpty(fontPath) ? DEFAULT_FONT_PATH : fontPath;
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
            setTypeface(typeface);

            typedArray.recycle();
        }
    }

    public void setShapeColorResourceId(int shapeColor) {
        this.shapeColor = shapeColor;
        getColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored before getColor because the gradient end point depends on it.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        getColor();
    }

    private void getColor() {
        //获取背景色值
        if ((shapeColor = SkinCompatHelper.checkResourceId(shapeColor)) != 0) {
            resolvedShapeColor = SkinCompatResources.getColor(getContext(), shapeColor);
            background.setColor(resolvedShapeColor);
        }
        //获取字号颜色
        if (fontColor != 0) {
            setTextColor(SkinCompatResources.getColor(getContext(), fontColor));
        }
        //获取线性渐变色值
        if (startColor != 0 && endColor != 0) {
            int dynamicStart = SkinCompatResources.getColor(getContext(), startColor);
            int dynamicEnd = SkinCompatResources.getColor(getContext(), endColor);
            // The gradient runs diagonally from the top-left corner to the bottom-right, for
            // example from 0,0 to 48,48 on a 48×48 view. Before the first onSizeChanged both sizes
            // are still 0.
            LinearGradient linearGradient = new LinearGradient(0f, 0f, measuredWidth, measuredHeight, dynamicStart, dynamicEnd, Shader.TileMode.CLAMP);
            TextPaint paint = getPaint();
            paint.setShader(linearGradient);
        }

        if (shape == 0) {
            background.setCornerRadius(shapeRadius);
        }

        // A new StateListDrawable is built on each call: the pressed state layers a fixed overlay
        // colour on top of the background, and the unpressed state shows the background alone.
        if (pressEffect) {
            StateListDrawable selectorDrawable = new StateListDrawable();

            GradientDrawable presseDrawable = new GradientDrawable();
            if (shape == 1) {//圆
                presseDrawable.setShape(GradientDrawable.OVAL);
            }
            presseDrawable.setCornerRadius(shapeRadius);
            presseDrawable.setColor(Color.parseColor("#26000000"));
            Drawable[] layerDrawables = new Drawable[]{background, presseDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);

            selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
            selectorDrawable.addState(new int[]{-android.R.attr.state_pressed}, background);

            setBackgroundDrawable(selectorDrawable);
        } else {
            setBackgroundDrawable(background);
        }

    }


    /**
     * 动态修改字号颜色
     *
     * @param colorId 颜色资源id
     */
    public void setIconFontColorResId(int colorId) {
        this.fontColor = colorId;
        getColor();
    }

    @Override
    public void applySkin() {
        getColor();
    }



}
