/*
 * Lists search-result POIs. Each row shows the item's title, a line with its distance and optional
 * snippet, and the last segment of its type description.
 */
package com.torratix.homemap.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.homemap.R;

import java.util.List;

/**
 * 周边查询详情列表
 */
public class PoiListAdapter extends BaseQuickAdapter<PoiItem, BaseHolder> {

    public PoiListAdapter(List<PoiItem> data) {
        super(R.layout.item_periphery_list, data);
    }

    @Override
    protected void convert(BaseHolder helper, PoiItem item) {
        bindPoiListItem(helper, item);
    }

    protected void bindPoiListItem(BaseHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        StringBuilder text=new StringBuilder();
        // The distance is appended exactly as returned, and the separator stays even when no
        // snippet follows it.
        text.append("距离查询位置"+item.getDistance()+"米 ｜ ");
        if(!TextUtils.isEmpty(item.getSnippet()))
            text.append(item.getSnippet());
        helper.setText(R.id.tv_text,text);
        //拆分类型
        if(!TextUtils.isEmpty(item.getTypeDes())){
            // split drops trailing empty segments, so both "A;B;C" and "A;B;C;" show "C".
            String[] splits = item.getTypeDes().split(";");
            helper.setText(R.id.tv_type,splits[splits.length-1]);
        }else{
            // Clearing the text stops a recycled row from showing an earlier item's type.
            helper.setText(R.id.tv_type,"");
        }
    }
}
