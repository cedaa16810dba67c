/*
 * Spaces a three-column grid: every cell gets an 11dp left and top gap, except that the first
 * column gets no left gap and the first row no top gap, so gaps appear only between cells.
 */
package com.torratix.cityselect.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childLayoutPosition = parent.getChildLayoutPosition(view);

        LogUtils.debug("FeedbackTypeGridItemDecoration","childLayoutPosition:" + childLayoutPosition);
        float left = 11.0F;
        float top = 11.0F;
        // Position 3 starts the second row, so it gets left 0 and top 11dp, while position 4 gets
        // 11dp on both sides.
        if (childLayoutPosition % 3 == 0) {
            left = 0.0F;
        }

        if (childLayoutPosition == 0 || childLayoutPosition == 1 || childLayoutPosition == 2) {
            top = 0.0F;
        }

        outRect.set(AppUtils.dpToPx(left),
                AppUtils.dpToPx(top),
                0,
                0);
    }
}
