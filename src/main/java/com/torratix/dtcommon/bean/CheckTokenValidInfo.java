/*
 * Wraps one item whose only field is a valid flag; a missing item makes getItem return null rather
 * than false.
 */
package com.torratix.dtcommon.bean;

public class CheckTokenValidInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
