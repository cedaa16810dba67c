/*
 * Binds nearby-discovery items to a single registered layout, view type 1, where each row shows a
 * label and an icon. convert delegates to bindPeripheryItem, which fills in content only for
 * holders of view type 1. The label depends on the item's type, and the icon is loaded from the
 * item's image address with a default drawable as fallback.
 */
package com.torratix.homemap.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundings;

import java.util.List;

/**
 * 周边发现模版适配器
 */
public class MapPeripheryAdapter extends BaseMultiItemQuickAdapter<MapPeripheryMultipleItem, BaseHolder> {

    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public MapPeripheryAdapter(List<MapPeripheryMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_periphery);
    }

    @Override
    protected void convert(BaseHolder helper, MapPeripheryMultipleItem item) {
        bindPeripheryItem(helper, item);
    }

    protected void bindPeripheryItem(BaseHolder helper, MapPeripheryMultipleItem item) {
                if (1 == helper.getItemViewType()) {
                    bindPeripheryContent(helper, item);
                }
    }

    /**
     * Items whose inner bean is null are left unbound, so a recycled row keeps its previous label
     * and icon.
     */
    private void bindPeripheryContent(BaseHolder helper, MapPeripheryMultipleItem item) {
        MapSurroundings.ItemBean itemBean = item.getItem();
        if (null != itemBean) {
            switch (itemBean.getType()) {
                case 0: {
                    // An empty category name or title leaves the text unchanged, so a recycled row
                    // can still show an earlier item's label.
                    if (!TextUtils.isEmpty(itemBean.getCategoryName()))
                        helper.setText(R.id.text, itemBean.getCategoryName());
                    break;
                }
                case 1: {
                    if(!TextUtils.isEmpty(itemBean.getTitle()))
                        helper.setText(R.id.text, itemBean.getTitle());
                    break;
                }
                case 2: {
                    // Type 2 rows always show this fixed label, whatever the bean holds.
                    helper.setText(R.id.text, "更多");
                    break;
                }
                default:
                    break;
            }
            // A null or empty image address is replaced by "", and shape_map_default_img is passed
            // as the fallback drawable.
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.icon), !TextUtils.isEmpty(itemBean.getImage()) ? itemBean.getImage() : "", R.drawable.shape_map_default_img);
        }
    }
}
