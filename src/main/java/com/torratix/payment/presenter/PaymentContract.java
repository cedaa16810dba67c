/*
 * Contract between the Alipay ride-code screen and its presenter. PaymentView is what the
 * presenter drives: states for unauthorized, card to receive, shown code, and auth and unbind
 * results. PaymentPresenter lists the operations the screen may call, and PaymentActivity
 * implements the view.
 */
package com.torratix.payment.presenter;

import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;

import java.util.ArrayList;

/**
 * 支付宝 inside 乘车码页面契约
 */
public interface PaymentContract {

    interface PaymentView extends BaseView {

        void setCodeRefreshing(boolean refreshing);

        void showUnauthorized();

        void showAdvert(AdvertItemInfo advertItemInfo);

        /**
         * Lets the presenter ask whether the ride code is on screen; PaymentActivity answers from
         * the code view's visibility.
         */
        boolean isCodeVisible();

        void showOpenCard();

        void showLoading(boolean isLoading);

        void onCardListEmpty();

        void showEquityAdvert(PayBusEquity.ItemBean item);

        void showEquityList(ArrayList<PaymentMultipleItem> items);

        void onAuthSuccess();

        void showMessage(String msg);

        void showCardInfo(PaymentCardViewModel viewModel);

        /**
         * PaymentActivity shows the code and starts the presenter's countdown here, so each shown
         * code restarts it.
         */
        void showBusCode(PaymentBusGenCode genCode);

        void onAuthFailed();

        void onUnbindFailed();

        void onUnbindSuccess();

        void showUnknownError();
    }

    /**
     * Abstract, leaving every step of the flow to a subclass while BasePresenter supplies the view
     * handling.
     */
    abstract class PaymentPresenter extends BasePresenter<PaymentView> {

        public abstract boolean isLoggedIn();

        public abstract void resetOnStart();

        public abstract void checkLoginAndLoad();

        public abstract void startCountdown(int countdown);

        public abstract void checkPendingStatus();

        public abstract void loadEquity();

        public abstract void receiveCard();

        public abstract void unbindCard();

        public abstract void reportAuthStatus(int status);

        public abstract void reportAuthStatusWithDevice(int status);
    }
}
