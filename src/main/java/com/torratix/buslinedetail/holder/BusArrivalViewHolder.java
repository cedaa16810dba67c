/*
 * Row holder for one bus arrival: resolves the row's icon, status, text and divider views once at
 * creation and exposes them as public fields, so binding code can fill each recycled row without
 * repeating findViewById lookups. An id missing from the layout leaves its field null.
 */
package com.torratix.buslinedetail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

public class BusArrivalViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivSignal;
    public View statusView;
    public TextView tvTime;
    public TextView tvStopInfo;
    public TextView tvBusNo;
    public TextView tvPlate;
    public View divider;

    public BusArrivalViewHolder(View itemView) {
        super(itemView);
        ivSignal = itemView.findViewById(R.id.iv_signal);
        statusView = itemView.findViewById(R.id.status_view);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvStopInfo = itemView.findViewById(R.id.tv_stop_info);
        tvBusNo = itemView.findViewById(R.id.tv_bus_no);
        tvPlate = itemView.findViewById(R.id.tv_plate);
        divider = itemView.findViewById(R.id.divider);
    }
}
