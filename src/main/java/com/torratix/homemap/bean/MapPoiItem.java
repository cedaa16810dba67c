package com.torratix.homemap.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of a POI category grid. Type 0 is an entry with a name, type 1 the expand/collapse row.
 */
public class MapPoiItem implements MultiItemEntity {
    private int type;
    private boolean expand;
    private String categoryName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
