/*
 * Wraps one nested item whose only field is a url string; both getters may return null.
 */
package com.torratix.dtcommon.bean;

public class CaoCaoBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
