/*
 * Adapts a list of strings to picker rows, adding offset blank rows before and after the items.
 */
package com.yq.wheelview.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.wheelview.R;

import java.util.ArrayList;

public class PickerAdapter extends RecyclerView.Adapter {

    private ArrayList<String> items;
    private int offset;

    public PickerAdapter(ArrayList<String> items, int offset) {
        this.items = items;
        this.offset = offset;
    }

    public PickerViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(parent.getContext());
        return new PickerViewHolder(inflater.inflate(R.layout.item_remind_picker, parent, false));
    }

    public void bindItem(PickerViewHolder holder, int position) {
        // Only rows offset to offset plus size minus 1 map to data. For example, 5 items with
        // offset 2 give rows 2 to 6, which show items 0 to 4. Rows 0, 1, 7 and 8 are cleared, so
        // recycled holders lose their old text.
        if (position >= offset && position <= items.size() + offset - 1) {
            holder.textView.setText(position - offset < items.size() ? items.get(position - offset) : "");
        } else {
            holder.textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise padding is counted at both ends.
        return items == null ? 0 : items.size() + offset  * 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PickerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

}
