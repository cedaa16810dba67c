/*
 * Pairs the personal-info screen with a presenter that loads the profile, updates birthday, gender
 * and avatar, manages common places and handles real-name authentication, with each result coming
 * back through a View2 callback.
 */
package com.torratix.user.account;

import android.app.Activity;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.CommonPositionInfo;

import java.util.ArrayList;

/**
 * 个人信息：资料、头像、常用地点、实名认证
 */
public interface PersonalContract {

    interface View2 extends BaseView {

        void onInfoRefreshed();

        void showLoading(boolean isLoading);

        void onBirthdayUpdated();

        void onGenderUpdated();

        void showCommonPositions(ArrayList<CommonPositionInfo.ItemsBean> positions);

        /**
         * PersonalActivity treats an empty idNumber as not yet authenticated.
         */
        void showRealNameInfo(String idNumber, String idName);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadPersonInfo();

        public abstract void updateBirthday(String date);

        public abstract void updateGender(String gender);

        public abstract void uploadAvatar(String path);

        public abstract void refreshCommonPositions();

        public abstract void loadCommonPositions();

        public abstract void addCommonPosition(CommonPositionInfo.ItemsBean positionInfo);

        /**
         * PersonalActivity calls this on every resume; it uses openRealNameAuth when no id number
         * is known.
         */
        public abstract void startRealNameAuth();

        public abstract void openRealNameAuth(Activity activity);
    }
}
