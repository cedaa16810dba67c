package com.torratix.homemap.listener;

import android.view.View;

/**
 * Click on a station card of MapCardAdapter. Implementers without cards keep the empty default.
 */
public interface ItemClickListener {
    default void onItemClick(View view, int position) {
    }
}
