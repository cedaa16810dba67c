/*
 * Callback for a list item click, given the clicked view and its position.
 */
package com.torratix.buslinedetail.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
