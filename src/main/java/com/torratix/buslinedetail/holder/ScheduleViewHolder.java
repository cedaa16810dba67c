/*
 * Holds the single text view of a schedule row, found once when the row is created so binding only
 * sets its text.
 */
package com.torratix.buslinedetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {

    public TextView tvSchedule;

    public ScheduleViewHolder(View itemView) {
        super(itemView);
        tvSchedule = itemView.findViewById(R.id.tv_schedule);
    }
}
