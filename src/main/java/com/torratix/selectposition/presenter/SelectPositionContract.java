/*
 * Declares the callbacks a position-search screen gives its presenter: a loading toggle, the
 * chosen position, search results, and a signal that search history is ready.
 */
package com.torratix.selectposition.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.ArrayList;

public interface SelectPositionContract {
    interface SelectPositionView extends BaseView {
        void toggleLoading(boolean show);

        void onPositionSelected(CommonPositionInfo.ItemsBean itemsBean);

        void showSearchResults(ArrayList<SearchMultiBean> data);

        /**
         * History is ready; the view hands its search view to bindSearchView.
         */
        void showSearchHistory();
    }
}
