/*
 * Shows one row per BusLineInfo with its first-bus and last-bus texts. setLines swaps in a new
 * list and redraws every row, and a null list gives no rows.
 */
package com.torratix.buslinedetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.holder.TimetableViewHolder;
import com.torratix.dtcommon.bean.BusLineInfo;

import java.util.List;

public class TimetableAdapter extends RecyclerView.Adapter {
    private List<BusLineInfo> lines;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLine((TimetableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TimetableAdapter(List<BusLineInfo> lines) {
        this.lines = lines;
    }

    /**
     * notifyDataSetChanged is needed because the new list may differ from the old in any way;
     * without it, rows already shown keep the old texts until rebound.
     */
    public void setLines(List<BusLineInfo> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    public TimetableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_busline_timetable, parent, false);
        return new TimetableViewHolder(itemView);
    }

    public void bindLine(TimetableViewHolder holder, int position) {
        // Each entry at a bound position must be non-null, since both texts are read straight from
        // it.
        holder.tvFirstBus.setText(lines.get(position).getFirstBus());
        holder.tvLastBus.setText(lines.get(position).getLastBus());
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }
}
