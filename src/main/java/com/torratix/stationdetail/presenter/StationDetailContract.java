/*
 * The contract between the station detail screen and its presenter. The presenter loads a
 * station's passing lines and a line's detail, records history, and adds or removes favourites,
 * reporting back through View2. Requests take string maps of query parameters. loadStationInfo and
 * loadStationStops also take a flag that says whether to show the loading indicator.
 */
package com.torratix.stationdetail.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.HandledBusStationInfo;

import java.util.Map;

public interface StationDetailContract {

    interface View2 extends BaseView {
        void setLoadingVisible(boolean visible);

        void showBuslineDetail(BuslineDetailInfo info);

        void onRequestStart();

        void onRequestFailed();

        void showStationInfo(HandledBusStationInfo info);

        void onFavouriteAdded(AddFavouritInfo info);

        void onFavouriteRemoved();
    }

    abstract class BasePresenter extends com.torratix.dtcommon.base.BasePresenter {
        public abstract void loadLineDetail(Map<String, String> map);

        public abstract void loadStationInfo(Map<String, String> map, boolean showLoading);

        public abstract void loadStationStops(Map<String, String> map, boolean showLoading);

        public abstract void addHistory(Map<String, String> map);

        /**
         * The activity passes the first stop id as keyId, while removeFavourite receives the
         * favourite record's own id from the loaded station.
         */
        public abstract void addFavourite(int keyId, String createdBy);

        public abstract void removeFavourite(int id);
    }
}
