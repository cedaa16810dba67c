// Stand-in for the Alipay Inside SDK (bus-code payment): request model.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusGenModel extends BaseOpenAuthModel {
    private String cardType, cardNo;

    public void setCardType(String cardType) { this.cardType = cardType; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
}
