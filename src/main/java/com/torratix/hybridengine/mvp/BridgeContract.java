/*
 * Declares the pairing between the bridge screen and its presenter. The presenter starts Alipay
 * order and login requests, sharing calls and token checks. The view receives orders, login
 * results and loading-state changes.
 */
package com.torratix.hybridengine.mvp;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.PersonInfo;

public interface BridgeContract {

    interface View extends BaseView {
        void getAlipayInfo(AlipayOrderInfo alipayOrderInfo);

        void isShowLoading(boolean isShow);

        void authInfoSuccess(PersonInfo personInfo);
    }

    abstract class AbstractPresenter extends BasePresenter {
        abstract void getAlipayUserInfoStr();

        abstract void getAlipayOrder(String p, String redirectUrl, String orderId, boolean isCancelDo);

        abstract void userShare(String state);

        abstract void checkTokenValid();
    }
}
