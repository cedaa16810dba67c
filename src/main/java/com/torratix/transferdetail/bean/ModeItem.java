/*
 * Holds one transfer preference title, fixed at construction, with a mutable selected flag that
 * ModeAdapter reads when it draws its rows.
 */
package com.torratix.transferdetail.bean;

/**
 * 换乘偏好（较快捷、最经济……）及是否选中
 */
public class ModeItem {

    private String title;
    private boolean selected;

    public ModeItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
