/*
 * Backs a ListView-style list of ModeItem entries, inflating one row per item that shows its title
 * and marks the selected one. Selection state lives in the ModeItem objects and the adapter only
 * reads it, so a changed isSelected shows only after the list redraws its rows.
 */
package com.torratix.transferdetail.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratix.transferdetail.R;
import com.torratix.transferdetail.bean.ModeItem;

import java.util.List;

/**
 * 换乘偏好弹窗列表，选中项显示勾
 */
public class ModeAdapter extends BaseAdapter {

    private final Context context;
    private final List<ModeItem> items;

    public ModeAdapter(Context context, List<ModeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the title, selected state and check visibility are
        // all set below, so nothing from a previous item carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_line_mode, parent, false);
        }
        ModeItem item = items.get(position);
        TextView title = convertView.findViewById(R.id.tv_mode);
        title.setText(item.getTitle());
        title.setSelected(item.isSelected());
        // INVISIBLE rather than GONE keeps the check's space, so titles line up whether or not
        // they are selected.
        convertView.findViewById(R.id.ifv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
