/*
 * Shows POI categories in a list that mixes text rows (view type 0) with expand-arrow rows (view
 * type 1). Text rows get a name and a divider, while arrow rows only turn their arrow according to
 * the item's expanded state.
 */
package com.torratix.homemap.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MapPoiItem;

import java.util.List;

public class MapPoiAdapter extends BaseMultiItemQuickAdapter<MapPoiItem, BaseHolder> {

    public MapPoiAdapter(List<MapPoiItem> data) {
        super(data);
        addItemType(0, R.layout.item_map_poi_txt);
        addItemType(1, R.layout.item_map_poi_img);
    }

    @Override
    protected void convert(BaseHolder helper, MapPoiItem item) {
        bindMapPoiItem(helper, item);
    }

    protected void bindMapPoiItem(BaseHolder helper, MapPoiItem item) {
        switch (item.getType()) {
            case 0:
                int adapterPosition = helper.getAdapterPosition();
                // hide the divider after every third item and after the last one
                boolean isVisiabler = !((adapterPosition + 1) % 3 == 0 || adapterPosition == mData.size() - 1);
                helper.setText(R.id.tv_name, item.getCategoryName()).setVisible(R.id.dtdivider, isVisiabler);
                break;
            case 1:
                ImageView imageView = helper.getView(R.id.iv_arrow);
                // An expanded item turns the arrow to -90 degrees, and a collapsed one turns it to
                // 90.
                if (item.isExpand()) {
                    imageView.setRotation(-90);
                } else {
                    imageView.setRotation(90);
                }
                break;
        }
    }
}
