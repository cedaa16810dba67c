package com.torratix.dtcommon.bean;

/** The user's refund account (api/user/refundAccount); item is null when none is bound. */
public class RefundAccountInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /** The account as the refund account page takes it (RxPageActivity's refund account extras). */
    public static class ItemBean {
        private int type;
        private String account;
        private String logo;
    }
}
