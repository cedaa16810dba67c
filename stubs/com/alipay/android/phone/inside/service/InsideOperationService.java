// Stand-in for the Alipay Inside SDK (bus-code payment, sign-in): Alipay is never installed or
// authorised, so each request answers its model's "not installed" / "not authorised" code with an
// empty result. Like the SDK, refuses to run on the main thread.
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;

public class InsideOperationService {
    private static final InsideOperationService INSTANCE = new InsideOperationService();

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    public OperationResult startAction(Context context, BaseOpenAuthModel model) throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException("startAction must not run on the main thread");
        }
        return new OperationResult<String>(codeFor(model), "");
    }

    private static String codeFor(BaseOpenAuthModel model) {
        if (model instanceof BusAuthModel) return "bus_auth_4000";          // not installed
        if (model instanceof BusCardListModel) return "bus_cardlist_7000";  // not authorised
        if (model instanceof BusGenModel) return "bus_gen_code_4000";       // not installed
        if (model instanceof BusReceiveCardModel) return "bus_receivecard_4000"; // not installed
        if (model instanceof BusUnauthModel) return "bus_unauth_8000";      // failed
        if (model instanceof BusCitiesModel) return "bus_cities_4000";      // not installed
        return "account_logout_8000";                                      // failed
    }

    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException(String message) {
            super(message);
        }
    }
}
