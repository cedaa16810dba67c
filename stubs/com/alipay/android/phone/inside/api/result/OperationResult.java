// Stand-in for the Alipay Inside SDK (bus-code payment): a result code plus its JSON/text result.
package com.alipay.android.phone.inside.api.result;

import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;

public class OperationResult<T> {
    private final T code;
    private final String result;

    public OperationResult(T code, String result) {
        this.code = code;
        this.result = result;
    }

    public String getCodeValue() {
        if (code instanceof BusCardListCode) return ((BusCardListCode) code).getValue();
        return String.valueOf(code);
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return getCodeValue() + " " + result;
    }
}
