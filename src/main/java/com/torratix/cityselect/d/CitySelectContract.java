/*
 * Screen callbacks used by the city presenter: show the index letters, refresh all rows, or show
 * another row list such as search hits.
 */
package com.torratix.cityselect.d;

import com.torratix.cityselect.b.CityItem;
import com.torratix.dtcommon.base.BaseView;

import java.util.ArrayList;

public interface CitySelectContract {
    interface CitySelectView extends BaseView {
        void showIndex(ArrayList<String> indexs);

        void notifyDataChanged(ArrayList<CityItem> data);

        void setCityItems(ArrayList<CityItem> data);
    }
}
