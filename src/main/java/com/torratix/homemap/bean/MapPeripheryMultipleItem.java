package com.torratix.homemap.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the periphery grid. All cells use item type 1.
 */
public class MapPeripheryMultipleItem implements MultiItemEntity {
    private MapSurroundings.ItemBean item;

    public MapPeripheryMultipleItem(MapSurroundings.ItemBean item) {
        this.item = item;
    }

    public MapSurroundings.ItemBean getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
