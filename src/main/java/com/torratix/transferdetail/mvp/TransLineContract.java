/*
 * Declares the callbacks TransLinePresenter uses to hand the map screen a location and the zoom
 * after each camera move.
 */
package com.torratix.transferdetail.mvp;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.LocationInfo;

public interface TransLineContract {

    interface TransLineView extends BaseView {
        void showLocation(LocationInfo location);

        void onZoomChanged(float zoom);
    }
}
