/*
 * Declares the view that shows one bus-line item and the presenter base whose markAsRead
 * subclasses must implement; BusLinePresenter implements it.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.InformationInfo;

public interface BusLineContract {

    interface View2 extends BaseView {

        void showBusLine(InformationInfo.ItemsBean itemsBean);

    }


    abstract class Presenter extends BasePresenter {

        abstract void markAsRead(long msgId, int isAll);


    }

}
