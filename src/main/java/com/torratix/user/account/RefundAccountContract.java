/*
 * Declares the refund account screen's callbacks, for loading, account and real-name display and
 * errors, and the presenter operations to refresh, start and complete a binding.
 */
package com.torratix.user.account;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.RefundAccountBindInfo;

public interface RefundAccountContract {

    interface View2 extends BaseView {
        void showLoading(boolean isRefreshable);

        void hideLoading();

        void showAccountInfo(RefundAccountBindInfo accountInfo);

        void showRealNameInfo(String idNumber, String idName);

        void showError(String msg);
    }

    /**
     * These abstract methods have package access, so any implementation must be in this package.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 刷新退款账户信息
         */
        abstract void loadAccountInfo();

        /**
         * 开始绑定退款账户
         */
        abstract void startBind(Activity activity);

        /**
         * 绑定退款账户
         */
        abstract void bindAccount(ArrayMap<String, String> params);
    }
}
