/*
 * Fills the rows of a list of approaching buses, one row per BusesBean. bindBus picks the signal
 * or status indicator from the bus status and builds the stop text from stop count and distance.
 * It also shows an estimated arrival clock time, computed as now plus the remaining seconds. Taps
 * on a row's status view go to the optional listener with position -1. setBuses replaces the list
 * and redraws every row.
 */
package com.torratix.buslinedetail.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.holder.BusArrivalViewHolder;
import com.torratix.buslinedetail.listener.OnItemClickListener;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.utils.AppUtils;

import java.util.Date;
import java.util.List;

public class BusArrivalAdapter extends RecyclerView.Adapter {
    private List<BusesBean> buses;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBus((BusArrivalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BusArrivalAdapter(List<BusesBean> buses) {
        this.buses = buses;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BusArrivalViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_bus_line_car_more, parent, false);
        return new BusArrivalViewHolder(itemView);
    }

    // The leading "约" uses a different text style than the time behind it
    private static SpannableString buildPrefixText(String time) {
        String str = "约" + time;
        SpannableString span = new SpannableString(str);
        // Span ends are exclusive, so the first span covers only index 0, the prefix, and the
        // second covers the rest.
        span.setSpan(new TextAppearanceSpan(AppUtils.getContext(), com.torratix.dtcommon.R.style.style11), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(AppUtils.getContext(), com.torratix.dtcommon.R.style.style10), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void bindBus(final BusArrivalViewHolder holder, int position) {
        // The signal GIF is loaded on every bind, before the null check, so even a null entry's
        // row gets it.
        Glide.with(AppUtils.getContext()).asGif().load(R.drawable.signal).into(holder.ivSignal);
        BusesBean bus = buses.get(position);
        // A null entry returns here, leaving the row's other views as the recycled holder last set
        // them.
        if (bus == null) {
            return;
        }
        // Status 0 shows the signal, 1 shows the status view, and any other value hides both.
        holder.ivSignal.setVisibility(bus.getAppBusStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.statusView.setVisibility(bus.getAppBusStatus() == 1 ? View.VISIBLE : View.GONE);
        // Example: 120 target seconds give 120000 ms, so the shown time is now plus two minutes,
        // formatted by AppUtils.formatTime and prefixed with 约.
        long leftSeconds = bus.getTargetSeconds() * 1000;
        long arrivalTime = leftSeconds + System.currentTimeMillis();
        String str = null;
        // Zero stops left means arrived; one stop under 300 distance means arriving soon;
        // otherwise the count is shown, e.g. 1 stop at 450 gives "1站", then "/" and the formatted
        // distance.
        if (bus.getTargetStopCount() == 0) {
            str = "已到站";
        } else if (bus.getTargetStopCount() == 1
                && bus.getTargetDistance() < 300) {
            str = "即将到站";
        } else {
            str = bus.getTargetStopCount() + "站";
        }
        str = str + "/" + AppUtils.formatDistance(bus.getTargetDistance());
        String timeAndInfo = AppUtils.formatTime(new Date(arrivalTime));
        // Zero target seconds shows a placeholder instead of a clock time equal to now.
        holder.tvTime.setText(bus.getTargetSeconds() == 0 ? "-- : --" : buildPrefixText(timeAndInfo));
        holder.tvStopInfo.setText(str);
        // INVISIBLE rather than GONE keeps the bus-number slot's space when there is no number.
        holder.tvBusNo.setVisibility(TextUtils.isEmpty(bus.getBusNo()) ? View.INVISIBLE : View.VISIBLE);
        holder.tvBusNo.setText(TextUtils.isEmpty(bus.getBusNo()) ? "" : "编号" + bus.getBusNo());
        holder.tvPlate.setText(!TextUtils.isEmpty(bus.getBusPlate()) ? bus.getBusPlate() : "");
        // Only the last row hides its divider.
        holder.divider.setVisibility(position == buses.size() - 1 ? View.GONE : View.VISIBLE);
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes -1 rather than the row position, together with the tapped status
                    // view.
                    listener.onItemClick(holder.statusView, -1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return buses == null ? 0 : buses.size();
    }
}
