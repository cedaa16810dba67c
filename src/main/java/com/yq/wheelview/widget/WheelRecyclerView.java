/*
 * Runs a vertical RecyclerView as a wheel picker. It shows 2 × itemOffset + 1 rows, pads the data
 * with itemOffset blank rows at each end through PickerAdapter, and treats the middle row as
 * selected. When scrolling stops, the scroll listener snaps the nearest row to the top edge and
 * reports the centred item to the SelectListener. During scrolling it recolours the visible rows.
 * Measuring, snapping and recolouring all share itemHeight, and the adapter reads the same
 * itemList.
 */
package com.yq.wheelview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.wheelview.R;

import java.util.ArrayList;
import java.util.List;

public class WheelRecyclerView extends RecyclerView {

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<String> itemList = new ArrayList<>();
    private PickerAdapter adapter;

    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private int defaultTextSize = spToPx(14);
    private int defaultItemHeight = dpToPx(30);

    /**
     * The later colours put an alpha byte in front of the same RGB, so unselected and edge rows
     * are fainter shades of the selected colour.
     */
    private int selectedColor = Color.parseColor("#002A40");
    private int unselectedColor = Color.parseColor("#80002A40");
    private int firstColor = Color.parseColor("#33002A40");
    private float edgeAlpha = 0.2f;

    private int selectTextColor;
    private int unselectTextColor;
    private int firstTextColor;
    private int textSize;
    private int itemHeight;
    private int itemOffset;

    private int selectIndex;
    private SelectListener selectListener;

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WheelRecyclerView);
        selectTextColor = attributes.getColor(R.styleable.WheelRecyclerView_selectTextColor, selectedColor);
        unselectTextColor = attributes.getColor(R.styleable.WheelRecyclerView_unSelectTextColor, unselectedColor);
        firstTextColor = attributes.getColor(R.styleable.WheelRecyclerView_firstTextColor, firstColor);
        textSize = attributes.getDimensionPixelSize(R.styleable.WheelRecyclerView_textSize, defaultTextSize);
        itemHeight = attributes.getDimensionPixelSize(R.styleable.WheelRecyclerView_itemHeight, defaultItemHeight);
        // The default offset of 2 gives five visible rows, with the third one selected.
        itemOffset = attributes.getInt(R.styleable.WheelRecyclerView_itemOffset, 2);
        attributes.recycle();

        linearLayoutManager = new LinearLayoutManager(context);
        setHasFixedSize(true);
        setLayoutManager(linearLayoutManager);
        // The adapter keeps this list reference, so setData must change the list in place rather
        // than replace it.
        adapter = new PickerAdapter(itemList, itemOffset);
        setAdapter(adapter);

        addOnScrollListener(new ScrollListener());
    }

    public void setData(List<String> data) {
        if (data == null) {
            return;
        }
        itemList.clear();
        itemList.addAll(data);
        adapter.notifyDataSetChanged();
        // Returning to the start puts the leading padding rows on top, so data item 0 sits in the
        // middle row.
        scrollToPosition(0);
    }

    /**
     * 设置select监听
     *
     * @param selectListener
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // Without an exact height, the view sizes itself to the visible rows, e.g. 30 dp × 5 = 150
        // dp. With an exact height, the row height is derived instead, e.g. 300 px / 5 = 60 px,
        // and snapping and colouring then use it.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            int visibleItemCount =  itemOffset * 2 + 1;
            height = itemHeight * visibleItemCount;
        } else {
            itemHeight = height / (itemOffset * 2 + 1);
        }
        setMeasuredDimension(width, height);
    }

    private class ScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When a row is more than half hidden above the top, scrolling by its bottom brings
            // the next row up; otherwise scrolling by its negative top pulls it back. For example,
            // itemHeight 60 and top −40 scroll by 20. Because itemOffset padding rows precede the
            // data, the top row's position equals the data index of the middle row.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                if (first == RecyclerView.NO_POSITION) {
                    return;
                }
                Rect firstVisibleViewRegion = new Rect();
                linearLayoutManager.findViewByPosition(first).getHitRect(firstVisibleViewRegion);
                if (Math.abs(firstVisibleViewRegion.top) > itemHeight / 2) {
                    smoothScrollBy(0, firstVisibleViewRegion.bottom);
                    selectIndex = first + 1;
                } else {
                    smoothScrollBy(0, firstVisibleViewRegion.top);
                    selectIndex = first;
                }
                if (selectListener != null) {
                    // Indexes past the data report an empty string.
                    selectListener.onItemSelected(selectIndex, selectIndex < itemList.size() ? itemList.get(selectIndex) : "");
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Colours are updated on every scroll step, so the highlight follows the row nearest
            // the centre before the snap happens.
            updateTextColors();
        }
    }

    private void updateTextColors() {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        Rect firstVisibleViewRegion = new Rect();
        linearLayoutManager.findViewByPosition(first).getHitRect(firstVisibleViewRegion);
        // Uses the same half-row rule as the snap, so the coloured window starts at the row that
        // will settle at the top.
        boolean isMoveUp = Math.abs(firstVisibleViewRegion.top) > itemHeight / 2;
        for (int i = 0; i < itemOffset * 2 + 1; i++) {
            TextView textView;
            if (isMoveUp) {
                // The cast assumes each row's root view is a TextView; rows that are not laid out
                // return null and are skipped.
                textView = (TextView) linearLayoutManager.findViewByPosition(first + i + 1);
            } else {
                textView = (TextView) linearLayoutManager.findViewByPosition(first + i);
            }
            if (textView == null) {
                continue;
            }
            // The middle row gets the selected colour, the two outermost rows get the faintest
            // colour, and the rows between get the unselected colour; every row gets the same text
            // size.
            if (i == itemOffset) {
                textView.setTextColor(selectTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (i != 0 && i != itemOffset * 2) {
                textView.setTextColor(unselectTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                textView.setTextColor(firstTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    //dp 转 px
    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //sp 转 px
    private int spToPx(float sp) {
        // scaledDensity makes the default text size follow the user's font scale.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
