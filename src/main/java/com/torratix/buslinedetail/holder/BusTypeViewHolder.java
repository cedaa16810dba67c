/*
 * Row holder for a bus type legend entry: its icon and label are looked up once at creation and
 * kept in public fields for binding code to fill.
 */
package com.torratix.buslinedetail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;

public class BusTypeViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivBusType;
    public TextView tvBusType;

    public BusTypeViewHolder(View itemView) {
        super(itemView);
        ivBusType = itemView.findViewById(R.id.iv_bus_type);
        tvBusType = itemView.findViewById(R.id.tv_bus_type);
    }
}
