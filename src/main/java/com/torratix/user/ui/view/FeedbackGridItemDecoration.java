/*
 * Adds fixed spacing around particular items of a RecyclerView grid, choosing each side's gap from
 * the item's layout position and logging that position on every offset query.
 */
package com.torratix.user.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;

public class FeedbackGridItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        LogUtils.log("FeedbackTypeGridItemDecoration", "childLayoutPosition:" + childLayoutPosition);
        // Rect.set takes left, top, right, bottom, each converted from dp to pixels: left is 14
        // for positions 2–5 and 7–10, top is 14 for 5 and 10, right is 14 for 4 and 9, and bottom
        // is 20 only for 10. For example, position 5 gets (14, 14, 0, 0) dp, while positions 0, 1,
        // 6 and anything past 10 get no gap.
        rect.set(AppUtils.dp2px((float) ((childLayoutPosition == 2 || childLayoutPosition == 3 || childLayoutPosition == 4 || childLayoutPosition == 5 || childLayoutPosition == 7 || childLayoutPosition == 8 || childLayoutPosition == 9 || childLayoutPosition == 10) ? 14 : 0)), AppUtils.dp2px((float) ((childLayoutPosition == 5 || childLayoutPosition == 10) ? 14 : 0)), AppUtils.dp2px((float) ((childLayoutPosition == 4 || childLayoutPosition == 9) ? 14 : 0)), AppUtils.dp2px((float) (childLayoutPosition == 10 ? 20 : 0)));
    }
}
