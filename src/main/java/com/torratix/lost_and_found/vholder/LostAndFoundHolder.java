package com.torratix.lost_and_found.vholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.lost_and_found.R;

/**
 * Row holder of the lost-and-found list; the text fields are those of item_lost_and_found and are
 * null in the other row layouts.
 */
public class LostAndFoundHolder extends BaseViewHolder {
    public TextView text;
    public TextView title;
    public TextView date;
    public ImageView icon;

    public LostAndFoundHolder(View view) {
        super(view);
        text = view.findViewById(R.id.tv_des);
        title = view.findViewById(R.id.tv_title);
        date = view.findViewById(R.id.tv_date);
        icon = view.findViewById(R.id.iv_icon);
    }
}
