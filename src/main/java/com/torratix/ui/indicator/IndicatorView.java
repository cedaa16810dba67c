/*
 * Page indicator that draws count dots in a row, with one wider selected pill, and animates the
 * extra width moving between neighbours while a pager scrolls. The host fixes the layout and the
 * selection through setCount and setIndex, and forwards scroll callbacks to onPageScrolled, which
 * records the pair of dots being crossed and the scroll fraction. onMeasure and onSizeChanged size
 * the row and centre it. onDraw rebuilds every dot's bounds from these fields on each frame.
 */
package com.torratix.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torratix.ui.DensityUtils;
import com.midanor.ui.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 自定义指示控件
 * 解决滑动渐变过渡问题
 */
public class IndicatorView extends View implements SkinCompatSupportable {

    private int count = 4;     //数量
    private int index;     //选中项
    /**
     * Widths and gap are in pixels; the 13, 7 and 9 dp defaults apply only when the view is
     * inflated with attrs, and otherwise all three stay 0.
     */
    private int selectedWidth;      //选中项宽度
    private int unSelectedWidth;   //未选中项宽度
    private int marginWidth;     //item间的间隔
    private int offsetLeft;
    private int selectedColor;  //选中项颜色
    private int measuredHeight;
    private int measuredWidth;

    private int startIndex;    // 单个变化开始项
    private int endIndex;     //单个变化结束项
    /**
     * The fraction of the scroll from startIndex towards endIndex, as passed to onPageScrolled.
     */
    private float offset = 0;   //偏移距离

    /**
     * The *Value fields hold ARGB values resolved by getColor; unSelectedColor holds a resource
     * id.
     */
    private int selectedColorValue, unSelectedColorValue, unSelectedColor;

    private Paint paint = new Paint();
    private RectF indicatorRect = new RectF();

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            selectedColor = typedArray.getResourceId(R.styleable.IndicatorView_selectedColor, 0);
            unSelectedColor = typedArray.getResourceId(R.styleable.IndicatorView_unSelectedColor, 0);
            selectedWidth = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_selectedWidth, DensityUtils.dip2px(context, 13));
            unSelectedWidth = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_unSelectedWidth, DensityUtils.dip2px(context, 7));
            marginWidth = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_marginWidth, DensityUtils.dip2px(context, 9));
            typedArray.recycle();
        }
        // Colours are resolved here as well as in applySkin, so the first draw already has them.
        getColor();

    }




    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.offset = positionOffset;
        // Both ends are clamped to the last dot, so on the final page startIndex and endIndex are
        // the same dot.
        startIndex = Math.min(count - 1, position);
        endIndex = Math.min(count - 1, position + 1);
        postInvalidate();
    }

    //自定义控件需要重写onMeasure方法，避免wrap_content情况下宽乱
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = 0;
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        Log.d("IndicatorView", "onMeasure");
        switch (widthModel) {
            case MeasureSpec.AT_MOST:
                widthModel = MeasureSpec.EXACTLY;
                // With wrap_content the width becomes exactly the row's content: for count 4, 7 px
                // dots, a 9 px gap and a 13 px selection, that is 28 + 27 + 6 = 61 px. EXACTLY and
                // UNSPECIFIED pass the given size through, and the height is never changed.
                int widthTotal = unSelectedWidth * count + marginWidth * (count - 1);
                widthSize = widthTotal + Math.abs(selectedWidth - unSelectedWidth);
                break;
            default:
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }
        int width = MeasureSpec.makeMeasureSpec(widthSize, widthModel);
        super.onMeasure(width, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        //计算content之外的可用区域宽度
        int unUsedWidth = measuredWidth - (unSelectedWidth * count + marginWidth * (count - 1) + Math.abs(selectedWidth - unSelectedWidth));
        // Half the spare width centres the row: a 101 px view with 61 px of content gives
        // offsetLeft 20. A view narrower than its content gets a negative offset.
        offsetLeft = unUsedWidth / 2;

        Log.d("IndicatorView", "onSizeChanged-->measuredWidth:" + measuredWidth);
        Log.d("IndicatorView", "onSizeChanged-->offsetLeft:" + offsetLeft);
    }

    //设置指示的数量
    public void setCount(int count) {
        this.count = count;
        // requestLayout lets a wrap_content width follow the new count. A width that does not
        // change gets no onSizeChanged, so offsetLeft is recalculated here for the new count.
        requestLayout();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        Log.d("IndicatorView", "setCount");
    }

    //设置选中项
    public void setIndex(int index) {
        Log.d("IndicatorView", "setIndex  --->" + index);
        this.index = index;
        // Only index changes, so startIndex and endIndex from the last scroll still decide which
        // dots onDraw animates.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("IndicatorView", "onDraw");
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            paint.setColor(selectedColorValue);
            //初始化左右边界位置数值
            float left = offsetLeft + (unSelectedWidth + marginWidth) * i;
            float right = offsetLeft + marginWidth * i + unSelectedWidth * (i + 1);

            float selectToUnSelectOffset = Math.abs(this.selectedWidth - unSelectedWidth);
            float unselectToSelectOffset = Math.abs(this.selectedWidth - unSelectedWidth);
            paint.setColor(unSelectedColorValue);
            //按照计算的相对位移数值进行小色块的位移
            if (startIndex == index) {//正向滑动 start--end
                if (startIndex == i) {
                    selectToUnSelectOffset = selectToUnSelectOffset * (1 - offset);
                    paint.setColor(selectedColorValue);
                } else if (endIndex == i) {
                    unselectToSelectOffset = unselectToSelectOffset - unselectToSelectOffset * offset;
                }


                if (i == index) {//选中的圆点
                    right += selectToUnSelectOffset;//+selectToUnSelectOffset 是回缩效果

                } else if (i > index) {//选中圆点右边的点

                    left += unselectToSelectOffset;//+unselectToSelectOffset 是滑动跟随效果
                    right += selectToUnSelectOffset;//+selectToUnSelectOffset 是回缩效果


                }
            } else if (endIndex == index) {//反向滑动 end--start

                // Backward case, where the selected dot is endIndex: endIndex narrows to
                // unSelectedWidth + d·offset and takes the selected colour, while startIndex
                // widens to unSelectedWidth + d·(1 - offset).
                if (endIndex == i) {
                    unselectToSelectOffset = unselectToSelectOffset * (1 - offset);
                    paint.setColor(selectedColorValue);
                } else if (startIndex == i) {
                    selectToUnSelectOffset = selectToUnSelectOffset * (1 - offset);
                }


                if (i >= startIndex) {//右边距
                    right += selectToUnSelectOffset;//+selectToUnSelectOffset 是回缩效果
                }
                if (i >= index) {//左边距
                    left += unselectToSelectOffset;//+unselectToSelectOffset 是滑动跟随效果
                }


            } else {
                // The scroll pair does not touch the selection, for example after setIndex jumps
                // elsewhere: index gets the full extra width d, and every dot to its right shifts
                // by d.
                if (i == index) {//选中的圆点位
                    unselectToSelectOffset = Math.abs(this.selectedWidth - unSelectedWidth);
                    selectToUnSelectOffset = Math.abs(this.selectedWidth - unSelectedWidth);
                    paint.setColor(selectedColorValue);
                    right += unselectToSelectOffset;

                } else if (i > index) {//选中圆点右边的点
                    unselectToSelectOffset = Math.abs(this.selectedWidth - unSelectedWidth);//+unselectToSelectOffset 是滑动跟随效果

                    left += unselectToSelectOffset;
                    right += selectToUnSelectOffset;
                }

            }
            indicatorRect.set(left, 0, right, measuredHeight);
            // The scroll pair and the selected dot are drawn as pills with a corner radius of half
            // the height (integer division). The rest are drawn as ovals that fill their bounds.
            if (i == startIndex || i == endIndex || i == index) {

                canvas.drawRoundRect(indicatorRect, measuredHeight / 2, measuredHeight / 2, paint);
            } else {
                canvas.drawArc(indicatorRect, 0, 360, true, paint);
            }

        }
    }


    private void getColor() {
        // The ids returned by checkResourceId are stored back; a 0 id keeps the previous colour
        // value, which starts as 0.
        if ((selectedColor = SkinCompatHelper.checkResourceId(selectedColor)) != 0) {
            selectedColorValue = SkinCompatResources.getColor(getContext(), selectedColor);
        }
        if ((unSelectedColor = SkinCompatHelper.checkResourceId(unSelectedColor)) != 0) {
            unSelectedColorValue = SkinCompatResources.getColor(getContext(), unSelectedColor);
        }
    }

    @Override
    public void applySkin() {
        Log.d("IndicatorView", "applySkin");
        getColor();
        // postInvalidate queues a redraw with the new colours and can also be called off the UI
        // thread.
        postInvalidate();

    }
}
