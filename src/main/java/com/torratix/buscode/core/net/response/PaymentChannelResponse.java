/*
 * Payment channel reply: a describe text and a list of channels, each carrying id, name, icon,
 * display order, description, selected and enabled flags, and a URL. Gson fills fields by name, so
 * a missing list or string stays null.
 */
package com.torratix.buscode.core.net.response;

import com.torratix.buscode.core.net.base.GatewayResponse;

import java.util.List;

/** GateWayFadeService.queryUserPaymentChannel 的返回 */
public class PaymentChannelResponse extends GatewayResponse {

    private String describe;
    private List<PaymentChannel> paymentChannels;

    public String getDescribe() {
        return describe;
    }

    public List<PaymentChannel> getPaymentChannels() {
        return paymentChannels;
    }

    public static class PaymentChannel {
        private String id;
        private String name;
        private String icon;
        /**
         * orders stays 0 and selected and enabled stay false when the reply omits them, because
         * Gson keeps primitive defaults.
         */
        private int orders;
        private String describe;
        private boolean selected;
        private boolean enabled;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getOrders() {
            return orders;
        }

        public String getDescribe() {
            return describe;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getUrl() {
            return url;
        }
    }
}
