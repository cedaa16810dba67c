/*
 * Binds message centre rows: all three types share one layout, so each row differs only in data.
 * The entry gives the icon resource, the category name, the red point flag and the category's
 * latest message, whose title and time fill the rest of the row.
 */
package com.torratix.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.MessageInfo;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.message.R;
import com.torratix.message.model.MessageEntry;

import java.util.List;

/**
 * Message centre rows (types 1 activity, 2 travel assistant, 3 personal share one layout): the
 * category icon and name, its latest message with time, and a red point for unread.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageEntry, BaseViewHolder> {

    public MessageAdapter(List<MessageEntry> data) {
        super(data);
        // The three types map to the same layout, so the row kind only matters for the data it
        // carries.
        addItemType(1, R.layout.item_message);
        addItemType(2, R.layout.item_message);
        addItemType(3, R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntry entry) {
        MessageInfo.ItemBean.UserMsgTypeActivityBean latest = entry.getActivity();
        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(entry.getSectionId());
        // With no latest message, or one without a title, the row shows the no_message string;
        // with no latest message the time stays blank.
        helper.setText(R.id.tv_title, entry.getContent())
                .setText(R.id.tv_des, latest != null && latest.getTitle() != null ? latest.getTitle() : AppUtils.getString(R.string.no_message))
                .setText(R.id.tv_date, latest != null ? AppUtils.formatTime(latest.getCreateTime()) : "")
                .setVisible(R.id.dtPointView, entry.isSelected());
    }
}
