/*
 * Image view whose image is a generated bitmap in skin-aware colours: a solid fill, a diagonal
 * gradient, or a bitmap handed in through setDrawableBg. initAttributes keeps only colour resource
 * ids, and getColor turns them into bitmaps once the view has a size; it runs again on every size
 * change and on applySkin. Within one getColor run each later source replaces the image set by an
 * earlier one, so the caller's bitmap wins over the gradient, which wins over the solid colour.
 */
package com.torratix.ui.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.midanor.ui.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class DtImageView extends AppCompatImageView implements SkinCompatSupportable {

    /**
     * Colour resource ids from XML, with 0 meaning unset; getColor overwrites them with the ids
     * that checkResourceId returns.
     */
    private int bgColor, bgStartColor, bgEndColor;
    private int measuredWidth;                //控件的宽度
    private int measuredHeight;                //控件的高度
    /**
     * setDrawableBg only stores this bitmap; it is shown on the next getColor run.
     */
    private Bitmap drawableBg;

    public DtImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public DtImageView(Context context) {
        this(context, null);
    }

    public DtImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtImageView);
            bgColor = typedArray.getResourceId(R.styleable.DtImageView_dtImageViewBgColor, 0);
            bgStartColor = typedArray.getResourceId(R.styleable.DtImageView_dtImageViewBgStartColor, 0);
            bgEndColor = typedArray.getResourceId(R.styleable.DtImageView_dtImageViewBgEndColor, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        Log.d("DtImageView", "onSizeChanged height-->" + measuredHeight);
        getColor();
    }

    private void getColor() {
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until
        // onSizeChanged has stored a real size.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return;
        }
        if ((bgColor = SkinCompatHelper.checkResourceId(bgColor)) != 0) {
            int resolvedShapeColor = SkinCompatResources.getColor(getContext(), bgColor);
            // Each run allocates a fresh ARGB_8888 bitmap at 4 bytes per pixel (200×100 px gives
            // 80,000 bytes) and hands it to setImageBitmap.
            Bitmap newBgBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBgBitmap);
            Paint paint = new Paint();
            paint.setColor(resolvedShapeColor);
            canvas.drawRect(new RectF(0, 0, measuredWidth, measuredHeight), paint);
            setImageBitmap(newBgBitmap);
        }
        //获取线性渐变色值
        bgStartColor = SkinCompatHelper.checkResourceId(bgStartColor);
        bgEndColor = SkinCompatHelper.checkResourceId(bgEndColor);
        if (bgStartColor != 0 && bgEndColor != 0) {
            int dynamicStart = SkinCompatResources.getColor(getContext(), bgStartColor);
            int dynamicEnd = SkinCompatResources.getColor(getContext(), bgEndColor);
            // The start colour sits at the top-left corner and the end colour at the bottom-right,
            // across the full bitmap.
            LinearGradient linearGradient = new LinearGradient(0f, 0f, measuredWidth, measuredHeight, dynamicStart, dynamicEnd, Shader.TileMode.CLAMP);
            Bitmap newBgBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBgBitmap);
            Paint paint = new Paint();
            paint.setShader(linearGradient);
            canvas.drawRect(new RectF(0, 0, measuredWidth, measuredHeight), paint);
            setImageBitmap(newBgBitmap);
        }
        if (drawableBg != null) {
            setImageBitmap(drawableBg);
        }
    }

    @Override
    public void applySkin() {
        getColor();
    }

    public void setDrawableBg(Bitmap drawable){
        this.drawableBg = drawable;
    }

}
