/*
 * Adapts the transfer home list, a mix of item kinds, to RecyclerView rows through
 * BaseMultiItemQuickAdapter. The constructor maps each numeric item type to a layout, and convert
 * fills a row according to its item's type. Address rows of types 5, 6 and 7 share one layout and
 * differ only in their label.
 */
package com.torratix.transfer.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.transfer.R;

import java.util.List;

/**
 * 换乘首页列表：6 家、7 公司、5 常用地址、4 添加地址、3 历史行程、2 清空历史
 */
public class TransferHistoryAdapter extends BaseMultiItemQuickAdapter<TransferHistoryMultipleItem, BaseViewHolder> {

    public TransferHistoryAdapter(List<TransferHistoryMultipleItem> data) {
        super(data);
        // Types 5, 6 and 7 reuse one layout, and convert sets their label. Type 4 has a layout,
        // but convert sets nothing on it.
        addItemType(2, R.layout.item_transfer_clear_history);
        addItemType(3, R.layout.item_transfer_history);
        addItemType(4, R.layout.item_transfer_add_position);
        addItemType(5, R.layout.item_transfer_position);
        addItemType(6, R.layout.item_transfer_position);
        addItemType(7, R.layout.item_transfer_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferHistoryMultipleItem item) {
        // This is read before the switch for every type, although case 2 takes its text from the
        // item itself rather than from bean.
        TransFragmentItem bean = item.getTransfragmentItem();
        switch (item.getItemType()) {
            case 2:
                helper.setText(R.id.tv_clear, item.getContent());
                break;
            case 3:
                // Each "|&|" separator becomes an arrow, so "A|&|B" shows as "A → B".
                helper.setText(R.id.tv_history, bean.getContent().replace("|&|", " → "));
                break;
            case 5:
            case 6:
            case 7:
                // Type 6 gets the home label, type 7 the company label and type 5 an empty label.
                String label = item.getItemType() == 6 ? helper.itemView.getContext().getString(R.string.transfer_home)
                        : item.getItemType() == 7 ? helper.itemView.getContext().getString(R.string.transfer_company) : "";
                helper.setText(R.id.tv_position_label, label);
                // An empty or null address shows the placeholder string instead.
                helper.setText(R.id.tv_position_name, TextUtils.isEmpty(bean.getContent())
                        ? helper.itemView.getContext().getString(R.string.transfer_position_empty) : bean.getContent());
                break;
            default:
                break;
        }
    }
}
