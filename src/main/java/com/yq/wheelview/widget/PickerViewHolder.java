/*
 * Holds one picker row and looks up its TextView by id once, when the holder is created.
 */
package com.yq.wheelview.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yq.wheelview.R;

public class PickerViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public PickerViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_poi);
    }

}
