/*
 * The contract between the transfer home tab and its presenter. The presenter manages trip history
 * and saved places, fetches the device location and an advert, and pushes results back through
 * View2. showList delivers history and places together as one list of typed items. Advert click
 * and exposure reporting each take the view showing the ad.
 */
package com.torratix.transfer.presenter;

import android.app.Activity;
import android.view.View;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;

import java.util.ArrayList;

public interface TransferContract {

    interface View2 extends BaseView {
        /**
         * The list may be the very instance the view already holds; the fragment relies on that
         * case being possible.
         */
        void showList(ArrayList<TransferHistoryMultipleItem> items);

        void setLoading(boolean loading);

        void showLocation(LocationInfo locationInfo);

        void showLocationError();

        void showAdvert(TransFragmentItem item);

        void showAdvertError();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void refreshHistory();

        public abstract void deleteHistory(HistoryInfo.ItemsBean item);

        public abstract void removeHistory(int index);

        public abstract void refreshPositions();

        /**
         * Called once at view setup, before any refresh, so places can appear before fresh data
         * arrives.
         */
        public abstract void showCachedPositions();

        /**
         * The item's type is set by the caller before it is added.
         */
        public abstract void addPosition(CommonPositionInfo.ItemsBean item);

        public abstract void deletePosition(int id);

        /**
         * Also used when a saved place is tapped, and the view keeps its destination waiting for
         * the result.
         */
        public abstract void loadLocation();

        public abstract void saveHistory(HistoryInfo.ItemsBean item);

        public abstract void loadAdvert(Activity activity);

        public abstract void clickAdvert(View view);

        public abstract void exposeAdvert(View view);
    }
}
