/*
 * Gives only the item at layout position 1 an 8dp top gap in a RecyclerView; every other item,
 * including position 0, gets no offset.
 */
package com.torratix.user.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.utils.AppUtils;

public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public TopSpaceItemDecoration() {
        this.spacing = 0;
    }

    public TopSpaceItemDecoration(int i) {
        this.spacing = 0;
        this.spacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // A view that has no layout position reports -1 and therefore gets a zero offset.
        rect.set(0, AppUtils.dp2px(recyclerView.getChildLayoutPosition(view) == 1 ? 8.0F : 0.0F), 0, 0);
    }
}
