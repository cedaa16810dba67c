// Stand-in for the Alipay Inside SDK (bus-code payment): request model.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusUnauthModel extends BaseOpenAuthModel {
}
