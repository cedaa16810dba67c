package com.torratix.selectposition.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;

/**
 * Picking a position on the map: the user's location to start from, and the address of a point.
 */
public interface LocationContract {
    interface PaymentView extends BaseView {
        void showLocation(LocationInfo locationInfo);

        void showLocationError();

        void showLoading(boolean show);

        void showPosition(CommonPositionInfo.ItemsBean itemsBean);

        void showError();
    }

    abstract class PaymentPresenter extends BasePresenter {
        public abstract void requestCurrentLocation();

        public abstract void reverseGeocodePoint(LatLonPoint point);
    }
}
