/*
 * Row holder for the timetable, keeping the first-bus and last-bus text views found once at
 * creation for binding code to fill.
 */
package com.torratix.buslinedetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

public class TimetableViewHolder extends RecyclerView.ViewHolder {

    public TextView tvFirstBus;
    public TextView tvLastBus;

    public TimetableViewHolder(View itemView) {
        super(itemView);
        tvFirstBus = itemView.findViewById(R.id.tv_first_bus);
        tvLastBus = itemView.findViewById(R.id.tv_last_bus);
    }
}
