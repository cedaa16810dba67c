package com.torratix.user.account;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;

import java.util.Map;

/**
 * Contract between the user info screen and its presenter. The presenter methods are
 * package-private and abstract.
 */
public interface UserInfoContract {

    interface View2 extends BaseView {

        void onAvatarUpdated();

        void onInfoUpdated();

        void onUpdateError();

        void onPasswordChanged();
    }

    abstract class Presenter extends BasePresenter {

        abstract void updateUserInfo(Map<String, String> params);

        abstract void updateUserExtra(Map<String, String> params);

        abstract void verifyCode(String code);
    }
}
