/*
 * Holds the views of one station row so an adapter can fill the bicycle icon, station name,
 * distance, flow layout and rent and restore counts without searching the row again on each bind.
 */
package com.torratix.homemap.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MyFlowLayout;

public class StationViewHolder extends RecyclerView.ViewHolder {

    public ImageView bicycleIcon;
    public TextView stationName;
    public TextView distance;
    public MyFlowLayout flowLayout;
    public TextView rentCount;
    public TextView restoreCount;

    /**
     * Each child is looked up by id once, when the row is created; an id missing from the row
     * layout leaves its field null.
     */
    public StationViewHolder(View view) {
        super(view);
        bicycleIcon = view.findViewById(R.id.iv_bicycle);
        stationName = view.findViewById(R.id.tv_station);
        distance = view.findViewById(R.id.tv_distance);
        flowLayout = view.findViewById(R.id.flow_layout);
        rentCount = view.findViewById(R.id.rentcount);
        restoreCount = view.findViewById(R.id.restorecount);
    }
}
