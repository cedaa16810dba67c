/*
 * Screen for the Alipay ride code. It shows a status line plus an auth button, a receive-card
 * button or the code, one at a time depending on what the presenter reports, with a list of bus
 * equities below. Clicks go to BusCardPresenter and equity taps open the equity detail page. A
 * token-expired broadcast resets the presenter and returns the screen to the unauthorized state.
 * The receiver is registered in initView and unregistered in onDestroy.
 */
package com.torratix.payment.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.adapter.PaymentMultipleAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.PaymentAdvertView;
import com.torratix.payment.R;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.manager.BusTokenReceiver;
import com.torratix.payment.presenter.BusCardPresenter;
import com.torratix.payment.presenter.PaymentContract;

import java.util.ArrayList;

/**
 * 支付宝 inside 乘车码页：未授权时授权，授权后生码，没有卡时领卡；支付宝登录失效的广播清掉授权。
 */
public class PaymentActivity extends BaseMvpActivity<BusCardPresenter>
        implements PaymentContract.PaymentView, BusTokenReceiver.TokenExpiredListener, BaseQuickAdapter.OnItemClickListener {

    private TextView statusText;
    private View codeView;
    private View authButton;
    private View receiveButton;
    private PaymentAdvertView equityAdvert;
    /**
     * Final and refilled in place by showEquityList, so it stays the list handed to the adapter
     * and the positions from onItemClick index it directly.
     */
    private final ArrayList<PaymentMultipleItem> equities = new ArrayList<>();
    private PaymentMultipleAdapter equityAdapter;
    private BusTokenReceiver tokenReceiver;

    @Override
    protected BasePresenter initPresenter() {
        return new BusCardPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        statusText = findViewById(R.id.payment_status);
        codeView = findViewById(R.id.payment_code);
        authButton = findViewById(R.id.payment_auth);
        receiveButton = findViewById(R.id.payment_receive);
        equityAdvert = findViewById(R.id.payment_equity_advert);
        RecyclerView list = findViewById(R.id.payment_equity_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        equityAdapter = new PaymentMultipleAdapter(equities);
        list.setAdapter(equityAdapter);
        // Registered once here; onDestroy unregisters it, so the two calls must stay paired.
        tokenReceiver = new BusTokenReceiver(this, this);
        tokenReceiver.register();
        // Equities load first, then login is checked and the ride-code flow starts; both results
        // arrive through the view callbacks below.
        mPresenter.loadEquity();
        mPresenter.checkLoginAndLoad();
    }

    @Override
    public void initOnClick() {
        authButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        findViewById(R.id.payment_unbind).setOnClickListener(this);
        findViewById(R.id.payment_problem).setOnClickListener(this);
        equityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these four are ignored.
        int id = v.getId();
        if (id == R.id.payment_auth) {
            mPresenter.refreshAuth();
        } else if (id == R.id.payment_receive) {
            mPresenter.receiveCard();
        } else if (id == R.id.payment_unbind) {
            mPresenter.unbindCard();
        } else if (id == R.id.payment_problem) {
            mPresenter.openCommonProblem();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's id selects which equity detail page opens.
        CategoryManager.openBusEquityDetail(equities.get(position).getItemBean().getId());
    }

    @Override
    public void onTokenExpired() {
        // The presenter state is reset and the Alipay state cleared before the view shows the auth
        // button again.
        mPresenter.resetState();
        mPresenter.clearAlipayState();
        showUnauthorized();
    }

    @Override
    protected void onDestroy() {
        tokenReceiver.unregister();
        super.onDestroy();
    }

    /**
     * Sets the status text and shows or hides each control with GONE, so hidden ones take no
     * space. Every caller below passes at most one true flag, so at most one of auth button,
     * receive button and code view is visible.
     */
    private void showState(String text, boolean auth, boolean receive, boolean code) {
        statusText.setText(text);
        authButton.setVisibility(auth ? View.VISIBLE : View.GONE);
        receiveButton.setVisibility(receive ? View.VISIBLE : View.GONE);
        codeView.setVisibility(code ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCodeRefreshing(boolean refreshing) {
        // Only true changes the text; false leaves the current status in place until another state
        // is shown.
        if (refreshing) {
            statusText.setText(R.string.payment_code_refreshing);
        }
    }

    @Override
    public void showUnauthorized() {
        showState(getString(R.string.payment_unauthorized), true, false, false);
    }

    @Override
    public void showAdvert(AdvertItemInfo advertItemInfo) {
        // 此页没有广告位，只显示权益广告
    }

    @Override
    public boolean isCodeVisible() {
        // Reflects the last showState call, since only showState changes this view's visibility.
        return codeView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showOpenCard() {
        // Also shown for an empty card list and for card info, whose model is not read.
        showState(getString(R.string.payment_open_card), false, true, false);
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            // showDialog and dismissDialog come from the base activity.
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onCardListEmpty() {
        showOpenCard();
    }

    @Override
    public void showEquityAdvert(PayBusEquity.ItemBean item) {
        // The advert view is made visible only here; nothing in this class hides it again.
        equityAdvert.setVisibility(View.VISIBLE);
        equityAdvert.bindData(item);
    }

    @Override
    public void showEquityList(ArrayList<PaymentMultipleItem> items) {
        // Clearing before adding replaces the whole list, and notifyDataSetChanged then redraws
        // every row.
        equities.clear();
        equities.addAll(items);
        equityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAuthSuccess() {
        // Posted to the UI thread, so this may be called from a background thread.
        runOnUiThread(() -> showState(getString(R.string.payment_auth_success), false, false, false));
    }

    @Override
    public void showMessage(String msg) {
        statusText.setText(msg);
    }

    @Override
    public void showCardInfo(PaymentCardViewModel viewModel) {
        showOpenCard();
    }

    @Override
    public void showBusCode(PaymentBusGenCode genCode) {
        showState(getString(R.string.payment_code_shown), false, false, true);
        // Each shown code restarts the presenter's countdown with 60.
        mPresenter.startCountdown(60);
    }

    @Override
    public void onAuthFailed() {
        showState(getString(R.string.payment_auth_failed), true, false, false);
    }

    @Override
    public void onUnbindFailed() {
        // Only the status text changes; buttons and code keep their visibility.
        statusText.setText(R.string.payment_unbind_failed);
    }

    @Override
    public void onUnbindSuccess() {
        // After unbinding, the screen goes back to needing authorization.
        showUnauthorized();
    }

    @Override
    public void showUnknownError() {
        // Text only, like onUnbindFailed.
        statusText.setText(R.string.payment_unknown_error);
    }
}
