/*
 * Pairs the account-settings screen with its presenter. The presenter loads or changes the
 * reminder type, runs Alipay login or unbinding and loads the refund account, then reports back
 * through the view's show methods.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;

/**
 * 账号设置：提醒铃声、第三方登录绑定、退款账户
 */
public interface AccountContract {

    interface AccountView extends BaseView {

        void showLoading(boolean isLoading);

        void showRemindType(String remindType);

        /** @param type 1 支付宝，2 微信 */
        void showLoginResult(PersonInfo personInfo, int type);

        void showRefundAccount(RefundAccountInfo refundAccountInfo);
    }

    /**
     * WeChat login is not declared here; SystemSettingActivity calls it on the AccountPresenter
     * subclass.
     */
    abstract class AccountPresenterBase extends BasePresenter<AccountView> {

        public abstract void updateRemindType(int remindType);

        public abstract void loginWithAlipay();

        public abstract void loadRemindType();

        public abstract void unbindAlipay();

        public abstract void loadRefundAccount();
    }
}
