// Stand-in for the Alipay Inside SDK (bus-code payment): card-list result codes.
package com.alipay.android.phone.inside.api.result.buscode;

public enum BusCardListCode {
    SUCCESS("bus_cardlist_9000"),
    FAILED("bus_cardlist_8000"),
    UNAUTH("bus_cardlist_7000"),
    PARAMS_ILLEGAL("bus_cardlist_params_illegal");

    private final String value;

    BusCardListCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
