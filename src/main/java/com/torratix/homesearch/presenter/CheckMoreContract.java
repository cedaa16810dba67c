/*
 * Defines how the "check more" screen receives the full list of mixed search results to display.
 */
package com.torratix.homesearch.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.List;

public interface CheckMoreContract {

    interface ResultView extends BaseView {
        void onSearchResult(List<SearchMultiBean> list);
    }
}
