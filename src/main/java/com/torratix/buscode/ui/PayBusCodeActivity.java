/*
 * Runs the bus-ride payment-code screen as the view of a presenter contract. The presenter drives
 * it through the show callbacks. Each callback swaps exactly one of five pre-inflated panels into
 * mContentLayout (apply-card, QR code, load error, abnormal, blacklist) and toggles the card
 * header views. Every onResume asks the presenter for a new code. showQrCode turns the hex card
 * code into Latin-1 text, draws it as a QR bitmap, starts the presenter's auto-refresh and starts
 * a local timer. Once that timer ends, tapping the code reloads it. isQrCodeValid tracks whether a
 * live code is on screen, and the presenter reads it through isQrValid. The equity and notice
 * lists feed the bottom list, the two advert views and the marquee.
 */
package com.torratix.buscode.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.buscode.R;
import com.torratix.buscode.R2;
import com.torratix.buscode.presenter.PayBusCodeContract;
import com.torratix.buscode.presenter.PayBusCodePresenter;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PayBusCodeNotice;
import com.torratix.buscode.ui.view.PayBusCodeNoticeLayout;
import com.torratix.dtcommon.adapter.PaymentMultipleAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.bean.PayBusEquity;
import com.torratix.dtcommon.bean.PaymentMultipleItem;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.event.ClosePayBusCodeEvent;
import com.torratix.dtcommon.impl.DialogClickListener;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.dtcommon.ui.view.CommonDialog;
import com.torratix.dtcommon.ui.view.PaymentAdvertView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageTransform;
import com.torratix.dtcommon.utils.QrCodeUtils;
import com.torratix.skinloader.manager.SkinLoaderManager;
import com.torratix.ui.iconfont.IconFontView;
import com.example.ifly.data.IflyAdItemInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract's view, as the click listener for the buttons wired in initOnClick, as
 * the list item listener and as the marquee close listener.
 */
public class PayBusCodeActivity extends BaseMvpActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, PayBusCodeContract.PayBusCodeView,
        PayBusCodeNoticeLayout.OnCloseClickListener {

    @BindView(R2.id.ifv_back)
    IconFontView mBackView;
    @BindView(R2.id.card_logo)
    ImageView mCardLogo;
    @BindView(R2.id.card_right)
    IconFontView mCardRight;
    @BindView(R2.id.card_right_tip)
    TextView mCardRightTip;
    @BindView(R2.id.card_title)
    TextView mCardTitle;
    @BindView(R2.id.iv_more)
    ImageView mMoreView;
    @BindView(R2.id.change_view)
    ChangeGasStationImageView mChangeView;
    @BindView(R2.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R2.id.pay_notice_layout)
    LinearLayout mPayNoticeLayout;
    @BindView(R2.id.marquee_layout)
    PayBusCodeNoticeLayout mMarqueeLayout;
    @BindView(R2.id.rl_root)
    ConstraintLayout mRootLayout;
    @BindView(R2.id.recycler_layout)
    LinearLayout recyclerLayout;
    @BindView(R2.id.advert_view)
    PaymentAdvertView advertView;
    @BindView(R2.id.advert_new_view)
    PaymentAdvertView advertNewView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * These are children of qrCodeView, looked up once in initView, so they stay usable while that
     * panel is detached and reattached.
     */
    LinearLayout refreshLayout;
    IconFontView iconView;
    TextView bottomText;
    LayoutInflater inflater;
    /**
     * Each panel is inflated once in initView without being attached. Each show method clears
     * mContentLayout before adding one of them, so only one panel is visible at a time.
     */
    private View collarCardView;
    private View qrCodeView;
    private View qrErrorView;
    private View abnormalView;
    private View blacklistView;
    private ImageView qrCodeImage;
    private Button collarCardButton;
    private Button retryButton;
    private Button abnormalButton;
    private Button blacklistButton;
    private TextView abnormalText;
    /**
     * Set true only at the end of showQrCode. It is cleared by every reload request, every error
     * panel and the close event.
     */
    private boolean isQrCodeValid = false;
    /**
     * Lets showAuthDialog open its dialog once. Only the dialog's confirm action sets it back to
     * true.
     */
    private boolean isShowDialog = true;
    private boolean isLoading = false;
    /**
     * Holds the error code last stored by showAbnormal or showBlacklist, and showQrCode clears it.
     * The abnormal button in onClick chooses its action by this value.
     */
    private String errorCode = "";
    /**
     * Limits enableQrcodeCoupon to the first code that actually renders in this activity instance.
     */
    private boolean userInfoLoaded;
    /**
     * Holds the latest card data from the presenter. Each web page that onClick opens needs its
     * non-empty card number.
     */
    private PayBusCodeGenCode genCode;
    private PayBusCodeBean busCodeBean;
    private PayBusEquity.ItemBean equityItem;
    private String extraText = "";
    private ArrayList<PaymentMultipleItem> list = new ArrayList<>();
    private PaymentMultipleAdapter listAdapter;
    /**
     * The same event instance is posted again after every successful QR render.
     */
    private CarbonTaskDoneEvent doneEvent = new CarbonTaskDoneEvent(7);
    /**
     * Handle of the pending manual-refresh timer, kept so that a newer code or onDestroy can
     * cancel it.
     */
    private Disposable refreshCountdown;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Protected factory that subclasses can override to supply a different PayBusCodePresenter.
     */
    protected PayBusCodePresenter createPresenter() {
        return new PayBusCodePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_bus_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // ClosePayBusCodeEvent only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        CategoryManager.inject((Object) this);
        //防录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams
                .FLAG_SECURE);
        //防息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 255 is the top of Android's 0–255 brightness scale.
        AppUtils.setScreenBrightness(this, 255);
        inflater = LayoutInflater.from(this);
        // attachToRoot is false so each panel can be swapped in later. The apply-card panel is the
        // one attached first, until a presenter callback replaces it.
        collarCardView = inflater.inflate(R.layout.layout_pay_bus_code_collar_card, mContentLayout,
                false);
        qrCodeView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code, mContentLayout, false);
        abnormalView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_abnormal,
                mContentLayout, false);
        blacklistView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_blacklist,
                mContentLayout, false);

        qrErrorView = inflater.inflate(R.layout.layout_pay_bus_code_qr_code_err, mContentLayout,
                false);
        // These lookups work before the QR panel is ever shown, because they search the detached
        // qrCodeView and not the activity layout.
        refreshLayout = (LinearLayout) qrCodeView.findViewById(R.id.refresh_layout);
        qrCodeImage = (ImageView) qrCodeView.findViewById(R.id.qr_code);
        bottomText = (TextView) qrCodeView.findViewById(R.id.bottom_text);
        iconView = (IconFontView) qrCodeView.findViewById(R.id.tv_icon);
        collarCardButton = (Button) collarCardView.findViewById(R.id.collar_card_bottom_text);
        retryButton = (Button) qrErrorView.findViewById(R.id.dstv_retry);
        abnormalButton = (Button) abnormalView.findViewById(R.id.qr_code_abnormal_button);
        blacklistButton = (Button) blacklistView.findViewById(R.id.qr_code_blacklist_button);
        abnormalText = (TextView) abnormalView.findViewById(R.id.qr_code_abnormal_text);
        mContentLayout.addView(collarCardView);
        mChangeView.setCornerRadii(8, 8, 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getContext());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new PaymentMultipleAdapter(list);
        recyclerView.setAdapter(listAdapter);
        // The listener is registered before any data arrives and returns early until showEquity
        // sets equityItem.
        observeRecyclerLayout();
        ((PayBusCodePresenter) mPresenter).loadEquityList();
        ((PayBusCodePresenter) mPresenter).loadNotices();
        // The card header stays hidden until a callback reports a card.
        setCardViewsVisible(false);
    }

    private void observeRecyclerLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass. Advert switching starts only once equity data
                        // exists.
                        if (equityItem == null) {
                            return;
                        }
                        // When the list is as tall as its container, the new advert view is shown.
                        // Otherwise a nonzero bottom margin is first reset to 0 and a new layout
                        // is requested, and only on a later pass with the margin at 0 is the
                        // original advert view shown. For example, a 400px list in a 600px
                        // container with a 16px margin needs two passes: the first zeroes the
                        // margin, the second shows advertView.
                        if ((float) recyclerView.getHeight() >= recyclerLayout.getHeight()) {
                            if (advertNewView != null) {
                                advertNewView.setVisibility(View.VISIBLE);
                            }
                            if (advertView != null) {
                                advertView.setVisibility(View.INVISIBLE);
                            }
                        } else if (((ViewGroup.MarginLayoutParams) recyclerLayout.getLayoutParams())
                                .bottomMargin != 0) {
                            ((ViewGroup.MarginLayoutParams) recyclerLayout.getLayoutParams())
                                    .bottomMargin = 0;
                            recyclerLayout.requestLayout();
                        } else {
                            if (advertView != null) {
                                advertView.setVisibility(View.VISIBLE);
                            }
                            if (advertNewView != null) {
                                advertNewView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public void initOnClick() {
        // Every listener here routes to onClick, onItemClick or onCloseClick in this class.
        mBackView.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
        collarCardButton.setOnClickListener(this);
        qrCodeImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        abnormalButton.setOnClickListener(this);
        mCardRightTip.setOnClickListener(this);
        mCardRight.setOnClickListener(this);
        listAdapter.setOnItemClickListener(this);
        mMarqueeLayout.setOnCloseClickListener(this);
        blacklistButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            onBackPressed();
        } else if (id == R.id.card_right_tip || id == R.id.card_right) {
            // Opens the card details page. It does nothing unless genCode has a card number and
            // busCodeBean is present to build the URL.
            if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo())) {
                if (busCodeBean != null) {
                    CategoryManager.openWebView(busCodeBean.getDetails(AppConfig.getInstance().getUserToken(), genCode.getCardNo()), true);
                }
            }
        } else if (id == R.id.collar_card_bottom_text) {
            ((PayBusCodePresenter) mPresenter).applyCard(this, busCodeBean);
        } else if (id == R.id.qr_code) {
            // Reloads only after the countdown has switched the bottom text to the manual-refresh
            // prompt (see refreshQrCode).
            refreshQrCode();
        } else if (id == R.id.dstv_retry) {
            if (mPresenter != null) {
                // Cleared before the request so isQrValid reports false while the new code loads.
                isQrCodeValid = false;
                ((PayBusCodePresenter) mPresenter).loadQrCode();
            }
        } else if (id == R.id.qr_code_abnormal_button) {
            if (mPresenter != null) {
                isQrCodeValid = false;
                // With 10002 the button only opens the recharge page and does not reload. With
                // 10006 it opens the bus-record page and then reloads. Any other value, including
                // the empty one, just reloads.
                switch (errorCode) {
                    case "10002":
                        if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo())) {
                            if (busCodeBean != null) {
                                CategoryManager.openWebView(busCodeBean.getRecharge(AppConfig.getInstance().getUserToken(), genCode.getCardNo()), true);
                            }
                        }
                        break;
                    case "10006":
                        if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo())) {
                            if (busCodeBean != null) {
                                CategoryManager.openWebView(busCodeBean.getBusRecord(AppConfig.getInstance().getUserToken(), genCode.getCardNo()), true);
                            }
                        }
                        ((PayBusCodePresenter) mPresenter).loadQrCode();
                        break;
                    default:
                        ((PayBusCodePresenter) mPresenter).loadQrCode();
                        break;
                }
            }
        } else if (id == R.id.qr_code_blacklist_button) {
            // Opens the notice page for the card shown on the blacklist panel, under the same
            // genCode and busCodeBean checks as the other pages.
            if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo())) {
                if (busCodeBean != null) {
                    CategoryManager.openWebView(busCodeBean.getNoticeUsers(AppConfig.getInstance().getUserToken(), genCode.getCardNo()), true);
                }
            }
        }
    }

    @Override
    public void setTrackingFlag(boolean flag) {
        isLoading = flag;
    }

    @Override
    public void setBusCodeBean(PayBusCodeBean bean) {
        // A null bean keeps the previous one, so onClick can still build its URLs.
        if (bean != null) {
            busCodeBean = bean;
        }
    }

    @Override
    public void showPaymentItems(ArrayList<PaymentMultipleItem> list) {
        // Refills the same list instance that the adapter received in initView and then notifies
        // it. Replacing the field instead would leave the adapter showing the old list.
        this.list.clear();
        this.list.addAll(list);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEquity(PayBusEquity.ItemBean item) {
        if (item == null) {
            return;
        }
        // Storing the item also switches on the layout listener. Both advert views get the same
        // data, and the listener decides which one is visible.
        equityItem = item;
        if (advertView != null) {
            advertView.bindData(equityItem);
        }
        if (advertNewView != null) {
            advertNewView.bindData(equityItem);
        }
    }

    @Override
    public void showAd(IflyAdItemInfo iflyAdItemInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PayBusCodePresenter) mPresenter).loadQrCode();
    }

    @Override
    public void statusBarColor(boolean color) {
        super.statusBarColor(color);
        // The skin manager's color replaces whatever the base class set.
        SkinLoaderManager.getInstance().initStatusBar(this);
        SkinLoaderManager.getInstance().setStatusBarColor(this,
                SkinLoaderManager.getInstance().getColor((Context) this, R.color.C008EFF));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the pending timer so its callback cannot change views after the activity is
        // destroyed.
        disposeRefreshCountdown();
    }

    private void refreshQrCode() {
        String info = getString(R.string.payment_qr_code_bottom_info);
        // The prompt text works as the state check. Only the countdown's completion sets it, so
        // taps on a freshly shown code are ignored.
        if (bottomText.getText().toString().equals(info)) {
            if (mPresenter != null) {
                isQrCodeValid = false;
                ((PayBusCodePresenter) mPresenter).loadQrCode();
            }
        }
    }

    @Override
    public void showQrCode(PayBusCodeGenCode item) {
        // Returns early if the views are not ready or no item was given.
        if (mContentLayout == null || qrCodeImage == null || item == null) {
            return;
        }
        // Clearing errorCode sends a later abnormal-button tap to the plain reload branch, unless
        // an error panel stores a new code.
        errorCode = "";
        genCode = item;
        if ((mContentLayout.getChildCount() != 0)) {
            mContentLayout.removeAllViews();
        }
        mContentLayout.addView(qrCodeView);
        // The card code is hex. Each pair of digits becomes one byte and each byte one Latin-1
        // char, so the QR encoder receives the raw bytes unchanged. For example, "1F2A" becomes
        // the two chars with codes 31 and 42.
        if (!TextUtils.isEmpty(item.getCardCode())) {
            String qrCode = item.getCardCode();
            String latin1 = hexToLatin1String(qrCode);
            if (!TextUtils.isEmpty(latin1)) {
                // The bitmap side is 200dp converted to pixels.
                Bitmap bitmap = QrCodeUtils.createQrCode(latin1, AppUtils.dp2px(200.0F), Color.WHITE);
                qrCodeImage.setImageBitmap(bitmap);
                // The coupon request runs only after a code has actually rendered, and only once.
                if (!userInfoLoaded) {
                    ((PayBusCodePresenter) mPresenter).enableQrcodeCoupon(AppConfig.getInstance().getUserToken());
                    userInfoLoaded = true;
                }
            }
        }
        loadLogo(item.getLogoImgUrl());
        if (!TextUtils.isEmpty(item.getName())) {
            mCardTitle.setText(item.getName());
        }
        setCardViewsVisible(true);
        // Defaults are 60s for auto-refresh and 3s for the manual-refresh delay. When a card code
        // exists, both are parsed from the item instead. For example, QR_AR_SEC "30" and QR_MR_SEC
        // "5" pass 30 to startAutoRefresh and make the code tappable after 5s.
        int second = 60;
        if (item.getCardCode() != null) {
            second = Integer.parseInt(item.getQR_AR_SEC());
        }
        ((PayBusCodePresenter) mPresenter).startAutoRefresh(second);
        // Marked valid only after auto-refresh has been requested for this code.
        isQrCodeValid = true;
        int secondTime = 3;
        if (item.getCardCode() != null) {
            secondTime = Integer.parseInt(item.getQR_MR_SEC());
        }
        startRefreshCountdown(secondTime);
        // Posted on every successful render, not only the first.
        EventBus.getDefault().post(doneEvent);
    }

    /**
     * Glide shows the placeholder while loading and applies the centerCrop and ImageTransform to
     * the result.
     */
    private void loadLogo(String logoImgUrl) {
        if (mCardLogo == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new ImageTransform())
                .placeholder(R.drawable.pay_bus_code_logo_bg);
        Glide.with(this).load(logoImgUrl).apply(options).into(mCardLogo);
    }

    /**
     * Returns the character's position in the upper-case hex alphabet, so 'A' gives 10. Characters
     * outside that alphabet give -1, cast to byte.
     */
    private static byte toByte(char c) {
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

    /**
     * Returns null for null or empty input. The input is upper-cased first so lower-case digits
     * match toByte. The length is halved by integer division, so a trailing odd digit is dropped:
     * "ABC" yields the single byte 0xAB.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first char is the high nibble shifted left by 4 and the second is the low
            // nibble, so "7F" gives 7<<4 | 15 = 127.
            d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * ISO-8859-1 maps each byte value 0–255 to the char with the same code, so the bytes survive
     * the round trip into a String.
     */
    public static String hexToLatin1String(String hex) {
        byte[] hexBytes = hexStringToBytes(hex);
        try {
            return new String(hexBytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Falls through to return null only if the charset is unavailable.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the just-refreshed icon and text at once. After the given number of seconds it swaps
     * in the manual-refresh icon and the prompt that refreshQrCode checks for.
     */
    private void startRefreshCountdown(int second) {
        if (iconView == null || bottomText == null) {
            return;
        }
        iconView.setText(R.string.iconfont_payment_refresh_success);
        bottomText.setText(R.string.payment_qr_code_new_bottom_info);
        // Cancels any earlier timer so only the latest code's countdown can change the text.
        disposeRefreshCountdown();
        Observable.timer(second, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        refreshCountdown = d;
                    }
                })
                .subscribe(new BaseConsumer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        iconView.setText(R.string.iconfont_payment_refresh);
                        bottomText.setText(R.string.payment_qr_code_bottom_info);
                    }
                });
    }

    /**
     * Works when no timer exists and always leaves the field null afterwards.
     */
    private void disposeRefreshCountdown() {
        if (refreshCountdown != null && !refreshCountdown.isDisposed()) {
            refreshCountdown.dispose();
        }
        refreshCountdown = null;
    }

    @Override
    public void showCollarCard(PayBusCodeGenCode item, String errMsg) {
        if (item != null) {
            genCode = item;
        }
        // Marks the code invalid, attaches the apply-card panel and hides the header, though the
        // title and logo are still updated when an item is given.
        isQrCodeValid = false;
        if (mContentLayout != null && collarCardView != null) {
            if ((mContentLayout.getChildCount() != 0)) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(collarCardView);
        }
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                mCardTitle.setText(item.getName());
            }
            loadLogo(item.getLogoImgUrl());
        }
        setCardViewsVisible(false);
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden header views take no space.
     */
    private void setCardViewsVisible(boolean isVisible) {
        if (mChangeView != null) {
            mChangeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (mCardLogo != null) {
            mCardLogo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (mCardRight != null) {
            mCardRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (mCardRightTip != null) {
            mCardRightTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (mCardTitle != null) {
            mCardTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showNoMoney(PayBusCodeGenCode item, String errMsg) {
        // Builds the abnormal panel first, then overrides its text and shows its button. The
        // button's action comes from the errorCode that showAbnormal stored.
        showAbnormal(item, errMsg);
        if (item != null) {
            genCode = item;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_no_money));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.pay_bus_code_no_money_button));
            abnormalButton.setVisibility(View.VISIBLE);
        }
        setCardViewsVisible(true);
    }

    @Override
    public void showRecord(PayBusCodeGenCode item, String errMsg) {
        // Same sequence as showNoMoney, with the record text and button label.
        showAbnormal(item, errMsg);
        if (item != null) {
            genCode = item;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.pay_bus_code_record));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.pay_bus_code_record_button));
            abnormalButton.setVisibility(View.VISIBLE);
        }
        setCardViewsVisible(true);
    }

    @Override
    public void showAuthDialog(String errorCode) {
        // The flag blocks a second dialog. Cancel closes the activity, and confirm re-arms the
        // flag and asks the presenter for authorization.
        if (!isShowDialog) {
            return;
        }
        isShowDialog = false;
        // The apply-card panel sits behind the dialog and the header is hidden.
        showCollarCard(null, errorCode);
        new CommonDialog(this, -1, "",
                getString(R.string.pay_bus_code_not_auth),
                getString(R.string.pay_bus_code_ok), getString(R.string.pay_bus_code_cancel), null,
                new DialogClickListener() {
            @Override
            public void onConfirm(View v) {
                isShowDialog = true;
                if (mPresenter != null) {
                    ((PayBusCodePresenter) mPresenter).requestAuth(PayBusCodeActivity.this);
                }
            }
            @Override
            public void onCancel(View v) {
                finish();
            }
        }).show();
    }

    @Override
    public void showBlacklist(PayBusCodeGenCode item, String errMsg) {
        // Stores the code like showAbnormal but attaches the blacklist panel, whose own button
        // opens the notice page.
        errorCode = errMsg;
        isQrCodeValid = false;
        if (item != null) {
            genCode = item;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.payment_qr_code_abnormal_err));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }
        if (mContentLayout != null && blacklistView != null) {
            if ((mContentLayout.getChildCount() != 0)) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(blacklistView);
        }
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                mCardTitle.setText(item.getName());
            }
            loadLogo(item.getLogoImgUrl());
        }
        setCardViewsVisible(true);
    }

    @Override
    public void showAbnormal(PayBusCodeGenCode item, String errMsg) {
        // The button starts hidden here. showNoMoney and showRecord make it visible after calling
        // this.
        errorCode = errMsg;
        isQrCodeValid = false;
        if (item != null) {
            genCode = item;
        }
        if (abnormalText != null) {
            abnormalText.setText(getString(R.string.payment_qr_code_abnormal_err));
        }
        if (abnormalButton != null) {
            abnormalButton.setText(getString(R.string.payment_refresh));
            abnormalButton.setVisibility(View.GONE);
        }
        if (mContentLayout != null && abnormalView != null) {
            if ((mContentLayout.getChildCount() != 0)) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(abnormalView);
        }
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                mCardTitle.setText(item.getName());
            }
            loadLogo(item.getLogoImgUrl());
        }
        setCardViewsVisible(true);
    }

    @Override
    public void showQrError(String msg) {
        // mChangeView is set INVISIBLE first, and setCardViewsVisible(false) then makes it GONE
        // along with the rest of the header.
        isQrCodeValid = false;
        if (mContentLayout != null && qrErrorView != null) {
            if ((mContentLayout.getChildCount() != 0)) {
                mContentLayout.removeAllViews();
            }
            mContentLayout.addView(qrErrorView);
        }
        if (mChangeView != null) {
            mChangeView.setVisibility(View.INVISIBLE);
        }
        setCardViewsVisible(false);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The true case shows the base activity's loading dialog and the false case dismisses it.
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public boolean isQrValid() {
        // Lets the presenter check whether a live code is on screen.
        return isQrCodeValid;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePayBusCodeEvent event) {
        // Cleared before finishing so isQrValid reports false to any caller still checking.
        isQrCodeValid = false;
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items of type 1 open a detail page, using their equity id. Other types are ignored.
        PaymentMultipleItem item = list.get(position);
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            PayBusEquity.ItemBean itemBean = item.getItemBean();
            if (itemBean != null) {
                CategoryManager.openBusEquityDetail(itemBean.getId());
            }
        }
    }

    @Override
    public void showNotices(List<PayBusCodeNotice> noticeList) {
        // A null or empty list leaves the marquee as it was.
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }
        mMarqueeLayout.setVisibility(View.VISIBLE);
        mMarqueeLayout.setBuslineNotice(noticeList);
    }

    @Override
    public void onCloseClick() {

    }
}
