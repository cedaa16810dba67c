/*
 * Lays out a single row of text tags, adding tags in order while they fit and, at the first one
 * that would not fit, ending the row with an ellipsis tag. Widths are found by measuring each tag
 * unconstrained and comparing the running total against the width last measured for any instance
 * of this class. The row starts hidden and becomes visible once setTags places its tags.
 */
package com.torratix.home.view.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.ride_ui.R;

import java.util.List;

public class BusFlexBoxView extends LinearLayout {
    /**
     * Static, so it holds the last non-zero measured width of any instance; while it is 0, the
     * first tag never fits and only the ellipsis is added.
     */
    private static int containerWidth = 0;

    public BusFlexBoxView(Context context) {
        super(context);
        init();
    }

    public BusFlexBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        setVisibility(GONE);
    }

    public void setTags(List<String> tags ,int style) {
        // A null or empty list returns early, leaving the previous tags and visibility as they
        // were.
        if (tags == null || tags.size() == 0) {
            return;
        }

        this.removeAllViews();
        int totalWidth = 0;
        totalWidth += getPaddingLeft() + getPaddingRight();
        int childMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The ellipsis is measured once, before its background is removed, and its width plus one
        // gap is reserved in every fit check.
        TextView lastView   = createTagView( "···",style ,false);
        lastView.measure(childMeasureSpec, heightMeasureSpec);
        lastView.setBackgroundDrawable(null);
        int lastWidth = lastView.getMeasuredWidth();
        if (getMeasuredWidth() > 0) {
            containerWidth = getMeasuredWidth();
        }
        for (int i = 0, length = tags.size(); i < length; i++) {
            TextView tagView = createTagView(tags.get(i),style, true);
            tagView.measure(childMeasureSpec, heightMeasureSpec);
            // The gap is 18dp for style 2 and 6dp otherwise. For example, with a 300px container,
            // no padding, a 20px ellipsis and a 10px gap, tags of 100px and 120px fit (totals 110,
            // then 240). A 50px tag then fails because 50+240+20+10 = 320 > 300, so the ellipsis
            // is added and the loop ends.
            if(tagView.getMeasuredWidth() + totalWidth + lastWidth + (style ==2 ? AppUtils.dp2px(18) : AppUtils.dp2px(6))> containerWidth ){
                addView(lastView);
                break;
            }else{
                totalWidth += tagView.getMeasuredWidth() + (style == 2 ? AppUtils.dp2px(18) : AppUtils.dp2px(6));
                addView(tagView);
            }
        }
        setVisibility(VISIBLE);
    }

    private TextView createTagView(String text, int style, boolean isLast) {
        TextView tagView = new TextView(getContext());
        tagView.setTextSize(12f);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(getResources().getColor(R.color.C4A4A4A));
        tagView.setPadding(AppUtils.dp2px(5), 0, AppUtils.dp2px(5), 0);
        tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_tv_bus));
        tagView.setText(text);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, AppUtils.dp2px(18));
        // Ordinary tags get the same right margin that the width check counts as the gap; the
        // ellipsis gets none.
        if (isLast) {
            layoutParams.rightMargin = style == 2 ? AppUtils.dp2px(18) : AppUtils.dp2px(6);
        }
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }
}
