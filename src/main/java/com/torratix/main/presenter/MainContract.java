/*
 * Declares the callbacks the main screen's view implements so its presenter can hand over the
 * version check result, the pop-up advertisement items and the tab icons.
 */
package com.torratix.main.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.VersionInfo;

import java.util.ArrayList;

/**
 * Main screen: version check, pop-up advertisement and server tab icons.
 */
public interface MainContract {

    interface View2 extends BaseView {
        void onVersionChecked(VersionInfo versionInfo);

        void showAdvertisement(ArrayList<InformationInfo.ItemsBean> data);

        void showMainIcons(MainIcon data);
    }
}
