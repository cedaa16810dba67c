/*
 * Spaces list rows by giving every row a bottom gap and only the first row a top gap as well, so
 * gaps between rows are not doubled.
 */
package com.torratix.transferdetail.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * 方案卡片之间留 10dp 间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space = AppUtils.dp2px(10);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view no longer in the adapter, and such a view
        // also gets no top gap.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
        outRect.bottom = space;
    }
}
