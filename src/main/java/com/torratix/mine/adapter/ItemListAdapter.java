/*
 * Binds function list rows, choosing the row layout once from style: style 1 rows load an icon
 * beside the title, every other style shows the title alone.
 */
package com.torratix.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.mine.R;
import com.torratix.mine.bean.ListInfoBean;

import java.util.List;

/**
 * 功能列表；style 1 为带图标的列表行，其余为纯文字行。
 */
public class ItemListAdapter extends BaseQuickAdapter<ListInfoBean.Item, BaseViewHolder> {

    private final int style;

    public ItemListAdapter(List<ListInfoBean.Item> items, int style) {
        // The layout is picked at construction, so the style cannot change for an existing
        // adapter.
        super(style == 1 ? R.layout.item_mine_list_icon : R.layout.item_mine_list_text, items);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListInfoBean.Item item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if (style == 1) {
            // Loads the icon URL with user_icon as placeholder; text-only rows skip this.
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getIcon(), R.drawable.user_icon);
        }
    }
}
