/*
 * Shows each string of a schedule array as one text row, in array order. The array is fixed at
 * construction, and a null array yields an empty list.
 */
package com.torratix.buslinedetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.holder.ScheduleViewHolder;

public class ScheduleAdapter extends RecyclerView.Adapter {
    private String[] items;
    private boolean highlighted;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ScheduleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The array is kept by reference, not copied, and no setter replaces it later.
     */
    public ScheduleAdapter(String[] items, boolean highlighted) {
        this.items = items;
        this.highlighted = highlighted;
    }

    public ScheduleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_busline_shedule, parent, false);
        return new ScheduleViewHolder(itemView);
    }

    public void bindItem(ScheduleViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so it lies within the
        // array.
        String item = items[position];
        holder.tvSchedule.setText(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }
}
