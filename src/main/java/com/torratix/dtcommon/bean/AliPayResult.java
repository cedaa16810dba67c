/*
 * Copies the resultStatus, result and memo entries of a string map into read-only fields and
 * prints them with a labelled toString. The nested ResultBean types give a typed shape for an app
 * pay response holding an order number, an amount and a trade number, all kept as strings.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;
import java.util.Map;

/** Alipay SDK pay result: the map from PayTask.payV2 read into fields. */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, and any key other than the three names is ignored.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Example: status A, empty memo and result B print resultStatus={A};memo={};result={B}; a
        // null field prints as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public static class ResultBean {
        private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

        public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }

        public static class AlipayTradeAppPayResponseBean {
            private String out_trade_no;
            private String total_amount;
            private String trade_no;

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTrade_no() {
                return trade_no;
            }
        }
    }
}
