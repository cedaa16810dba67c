/*
 * Holds an int result and one nested item with a string value, both settable.
 */
package com.torratix.dtcommon.bean;

public class AppSettingInfo {
    private int result;
    private ItemBean item;

    public void setResult(int result) {
        this.result = result;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Single string value; getValue is null until setValue runs or the field is otherwise filled.
     */
    public static class ItemBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
