/*
 * Lists a fixed legend of four bus types, each row pairing an icon with a type name from the same
 * index of two parallel arrays. getItemCount follows the icon array, and bindType guards the index
 * against it, so the name array must have at least as many entries.
 */
package com.torratix.buslinedetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.holder.BusTypeViewHolder;

public class BusTypeAdapter extends RecyclerView.Adapter {
    /**
     * Order matters: entry i here and entry i of typeNames describe the same row.
     */
    private int[] iconResIds =
            new int[]{
                    R.drawable.car_x_32,
                    R.drawable.car_type_1_x_32,
                    R.drawable.car_type_2_x_32,
                    R.drawable.car_type_3_x_32
            };
    private String[] typeNames =
            new String[]{
                    "普通车",
                    "无障碍普通车",
                    "空调车",
                    "无障碍空调车"
            };
    private boolean hasExtra;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindType((BusTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BusTypeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_bus_type, parent, false);
        return new BusTypeViewHolder(itemView);
    }

    public void bindType(BusTypeViewHolder holder, int position) {
        // Positions beyond the icon array leave the row as inflated.
        if (position < iconResIds.length) {
            holder.ivBusType.setImageResource(iconResIds[position]);
            holder.tvBusType.setText(typeNames[position]);
        }
    }

    @Override
    public int getItemCount() {
        return iconResIds == null ? 0 : iconResIds.length;
    }
}
