/*
 * Declares the presenter and view pair for update checks. The view shows version info and a
 * loading state, and the presenter also checks a bus-code setting.
 */
package com.torratix.app.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.VersionInfo;

/**
 * 简介:检查版本更新
 */
public interface VersionContract {
    abstract class Presenter extends BasePresenter{
        abstract void checkVersion(String versionCode);
        abstract void checkPayBusCode();
    }
    interface View2 extends BaseView{
        void showVersion(VersionInfo versionInfo);
        void onLoadingChanged(boolean loading);
    }
}
