// Stand-in for the Alipay Inside SDK (bus-code payment): request model.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusAuthModel extends BaseOpenAuthModel {
    private String authBizData, pushDeviceId;

    public void setAuthBizData(String authBizData) { this.authBizData = authBizData; }
    public void setPushDeviceId(String pushDeviceId) { this.pushDeviceId = pushDeviceId; }
}
