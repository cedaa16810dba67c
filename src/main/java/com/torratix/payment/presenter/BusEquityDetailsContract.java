/*
 * Contract for the bus-equity detail screen: View2 adds three callbacks to BaseView, for an error
 * state, the loaded details and the list of installed app markets.
 */
package com.torratix.payment.presenter;

import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.payment.bean.PayBusEquityDetails;

import java.util.List;

/**
 * 乘车权益详情页面契约
 */
public interface BusEquityDetailsContract {

    interface View2 extends BaseView {

        void showErrorState();

        void showEquityDetails(PayBusEquityDetails details);

        void showInstalledApps(List<MarketInfo> installedMarkets);
    }
}
