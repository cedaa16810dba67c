// Stand-in for the Alipay Inside SDK (bus-code payment): request model.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusReceiveCardModel extends BaseOpenAuthModel {
    private String cardType;
    private int minVersionCode;

    public void setCardType(String cardType) { this.cardType = cardType; }
    public void setMinVersionCode(int minVersionCode) { this.minVersionCode = minVersionCode; }
}
