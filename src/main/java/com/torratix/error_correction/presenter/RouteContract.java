/*
 * Pairs a route view that shows a RoutesBean and a loading state with a presenter that loads a
 * route by its line id.
 */
package com.torratix.error_correction.presenter;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.RoutesBean;

public interface RouteContract {

    interface View2 extends BaseView{

        void showRoute(RoutesBean bean);

        void showLoading(boolean show);

    }

     abstract class Presenter extends BasePresenter{

        abstract void loadRoute(String lineId);
    }

}
