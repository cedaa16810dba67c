/*
 * Declares the callbacks a transfer plan screen implements so that TransferPresenter can push
 * route results, real-time bus info, loading and empty states, and location updates to it.
 */
package com.torratix.transferdetail.d;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;

import java.util.ArrayList;

/**
 * 换乘方案页（TransferActivity）与 TransferPresenter 的约定
 */
public interface TransferContract {

    interface PaymentView extends BaseView {
        void onTransferData(ArrayList<TransferMultipleItem> data);

        void onNextBuses(NextBusByRouteStopIdInfo info);

        void insertPendingItem(TransferMultipleItem item, boolean update);

        void removeAdItems(boolean update);

        void setLoading(boolean loading);

        void showEmpty();

        void showCallCar(boolean isCallCar, String url);

        void onLocationChanged(LocationInfo locationInfo);

        /**
         * TransferPresenter calls this when the cached location cannot be read.
         */
        void startLocationListening();
    }
}
