/*
 * Pairs a settings view that shows a remind type or an error with a presenter base that declares
 * queryRemind and saveRemind.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

public interface SettingContract {
    interface SettingView extends BaseView {
        void showRemindType(String notifyType);

        void showError();
    }

    abstract class SettingPresenterBase extends BasePresenter {
        abstract void queryRemind();

        abstract void saveRemind();
    }
}
