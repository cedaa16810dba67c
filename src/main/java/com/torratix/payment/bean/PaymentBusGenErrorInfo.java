/*
 * Explains a failed code generation: the tips string sits inside indicator, which is null until
 * filled.
 */
package com.torratix.payment.bean;

/** 支付宝 inside 生码失败说明 */
public class PaymentBusGenErrorInfo {

    private IndicatorBean indicator;

    public IndicatorBean getIndicator() {
        return indicator;
    }

    public static class IndicatorBean {
        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
