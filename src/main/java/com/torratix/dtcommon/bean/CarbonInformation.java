/*
 * Wraps one item with two boolean flags, sign and share, and an int coin count, defaulting to
 * false and 0.
 */
package com.torratix.dtcommon.bean;

public class CarbonInformation {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private boolean sign;
        private boolean share;
        private int carbonCoinCount;

        public boolean isSign() {
            return sign;
        }

        public boolean isShare() {
            return share;
        }

        public int getCarbonCoinCount() {
            return carbonCoinCount;
        }
    }
}
