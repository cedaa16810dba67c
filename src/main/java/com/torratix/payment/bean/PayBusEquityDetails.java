/*
 * Reply of the bus-equity detail call, with no setters, so it is only filled from a reply. result
 * has no getter, so callers reach only item, and BusEquityDetailsPresenter treats a null item as
 * an error.
 */
package com.torratix.payment.bean;

/** 乘车权益详情 */
public class PayBusEquityDetails {

    private int result;
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * One equity's display text plus the fields describing where to jump; jumpType says which kind
     * of target the remaining fields are for.
     */
    public static class ItemBean {
        private String title;
        private String detail;
        /** 1 H5，2 应用，3 微信小程序 */
        private int jumpType;
        private String url;
        private String appName;
        private String appPackageName;
        private String wechatOriginalId;
        private String wechatHomePageUrl;
        private int miniprogramType;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getWechatOriginalId() {
            return wechatOriginalId;
        }

        public String getWechatHomePageUrl() {
            return wechatHomePageUrl;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }
    }
}
