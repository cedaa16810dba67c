/*
 * Declares the presenter and view pair for the launch-screen ad. The presenter loads an ad and
 * checks whether it may be skipped; the view receives the ad with its image type and the skip
 * flag.
 */
package com.torratix.app.presenter;

import android.app.Activity;

import com.torratix.adver.core.AdManager;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.StartPageInfo;

/**
 * 简介:启动页面启动广告
 */
public interface StartPageContract {
    abstract class Presenter extends BasePresenter {
        abstract void showAdvert(StartPageInfo.ItemBean item, Activity activity);
        abstract void checkAdvertSkip();
    }
    interface View2 extends BaseView {
        void onAdvertLoaded(AdManager.AdverData adverData, int imageType);
        void onAdvertSkipChanged(boolean b);
    }
}
