/*
 * Lists the outcome callbacks a profile screen receives and the three requests its presenter must
 * handle; UserInfoPresenter implements them.
 */
package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

import java.util.Map;

/**
 * Contract between the user info screen and its presenter.
 */
public interface UserInfoContract {

    interface View2 extends BaseView {

        void onAvatarUpdated();

        void onInfoUpdated();

        void onUpdateError();

        /**
         * UserInfoPresenter calls this after verifyCode emits a result.
         */
        void onPasswordChanged();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void updateUserInfo(Map<String, String> params);

        public abstract void updateUserExtra(Map<String, String> params);

        public abstract void verifyCode(String code);
    }
}
