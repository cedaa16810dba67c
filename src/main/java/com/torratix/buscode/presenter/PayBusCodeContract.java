/*
 * Contract between PayBusCodePresenter and its page: the presenter calls these methods to show the
 * QR code, one of several error pages, the loading state, notices and equity items, and reads
 * isQrValid before an automatic reload. The errMsg arguments receive result codes from the
 * presenter, not readable messages.
 */
package com.torratix.buscode.presenter;

import com.example.ifly.data.IflyAdItemInfo;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PayBusCodeNotice;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;

import java.util.ArrayList;
import java.util.List;

public interface PayBusCodeContract {

    interface PayBusCodeView extends BaseView {

        void setTrackingFlag(boolean flag);

        void setBusCodeBean(PayBusCodeBean bean);

        void showPaymentItems(ArrayList<PaymentMultipleItem> list);

        void showEquity(PayBusEquity.ItemBean item);

        void showAd(IflyAdItemInfo iflyAdItemInfo);

        void showQrCode(PayBusCodeGenCode item);

        void showCollarCard(PayBusCodeGenCode item, String errMsg);

        void showNoMoney(PayBusCodeGenCode item, String errMsg);

        void showRecord(PayBusCodeGenCode item, String errMsg);

        void showAuthDialog(String errorCode);

        void showBlacklist(PayBusCodeGenCode item, String errMsg);

        void showAbnormal(PayBusCodeGenCode item, String errMsg);

        /**
         * Receives display text, unlike the errMsg parameters.
         */
        void showQrError(String msg);

        void showLoading(boolean isLoading);

        boolean isQrValid();

        void showNotices(List<PayBusCodeNotice> noticeList);
    }
}
