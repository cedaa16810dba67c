/*
 * List of entries, each pairing an int type with a long modifyTime; the list may be null, and each
 * field is getter-only.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class RedPointBean {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int type;
        private long modifyTime;

        public int getType() {
            return type;
        }

        public long getModifyTime() {
            return modifyTime;
        }
    }
}
