/*
 * Wrapper whose item carries one int id; without an item, getItem returns null, and the id
 * otherwise defaults to 0.
 */
package com.torratix.dtcommon.bean;

public class NoLoginInformation {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private int greenMallSurpriseId;

        public int getGreenMallSurpriseId() {
            return greenMallSurpriseId;
        }
    }
}
