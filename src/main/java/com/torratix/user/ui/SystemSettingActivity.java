/*
 * Settings screen whose rows read and write SpUtils preferences directly: the float-view switches,
 * the refresh interval and the uid-based bind labels. Reminder type, Alipay/WeChat login and
 * refund-account lookup are delegated to AccountPresenter, which answers through the AccountView
 * methods. Views and clicks are bound by ButterKnife annotations, so initOnClick stays empty.
 * Unbinding goes to UnAuthActivity for a result, after which the bind labels are reread.
 */
package com.torratix.user.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;
import com.torratix.dtcommon.manager.ServiceConfigManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.account.AccountContract;
import com.torratix.user.account.AccountPresenter;
import com.torratix.user.ui.view.PersonalEntryView;
import com.torratix.user.ui.view.SwitchView;

/**
 * 系统设置：第三方账号绑定、到站提醒铃声、刷新间隔、退款账户、悬浮窗与退出登录。
 */
public class SystemSettingActivity extends BaseMvpActivity implements AccountContract.AccountView {

    /**
     * Request code for UnAuthActivity; its result only triggers a relabel of the bind rows.
     */
    static final int REQUEST_UNAUTH = 1;
    /**
     * Refresh-interval choices. The dialog index maps straight into this array, and the first
     * entry is the default when nothing is stored.
     */
    static final int[] REFRESH_TIMES = {10, 20, 30};

    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.view_divider)
    View mViewDivider;
    @BindView(R2.id.pev_login_password)
    PersonalEntryView mPevLoginPassword;
    @BindView(R2.id.pev_alipay)
    PersonalEntryView mPevAlipay;
    @BindView(R2.id.pev_wechat)
    PersonalEntryView mPevWeChat;
    @BindView(R2.id.pev_remindType)
    PersonalEntryView mPevRemindType;
    @BindView(R2.id.pev_refreshTime)
    PersonalEntryView mPevRefreshTime;
    @BindView(R2.id.pev_refund)
    PersonalEntryView mPevRefundAccount;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.rl_floatview_hint)
    RelativeLayout rlHint;
    @BindView(R2.id.switchview_show_floatview)
    SwitchView mSVShow;
    @BindView(R2.id.switchview_show_background)
    SwitchView mSVShowBackground;
    @BindView(R2.id.rl_cancellation_hint)
    RelativeLayout rlCancellationHint;

    @Override
    protected BasePresenter initPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.system_setting);
        // Both switches start from their stored value, false if absent, and write back on every
        // toggle.
        mSVShow.setChecked(SpUtils.getBoolean("show_floatview", false));
        mSVShowBackground.setChecked(SpUtils.getBoolean("show_background", false));
        mSVShow.setCheckedChangeListener((button, checked) -> SpUtils.putBoolean("show_floatview", checked));
        mSVShowBackground.setCheckedChangeListener((button, checked) -> SpUtils.putBoolean("show_background", checked));
        // Tourists get no logout button.
        boolean tourist = ServiceConfigManager.getInstance().isTourist();
        mTvLogout.setVisibility(tourist ? View.GONE : View.VISIBLE);
        showBindState();
        // Shows the stored interval, or 10 when none has been saved.
        mPevRefreshTime.setDes(getString(R.string.refresh_time_format, SpUtils.getInt("refresh_time", REFRESH_TIMES[0])));
        ((AccountPresenter) mPresenter).loadRemindType();
    }

    @Override
    public void initOnClick() {
    }

    private void showBindState() {
        // A row reads as bound whenever its uid preference is non-empty; no network check is made.
        mPevAlipay.setDes(getString(TextUtils.isEmpty(SpUtils.getString("user_alipayuid", "")) ? R.string.unbound : R.string.bound));
        mPevWeChat.setDes(getString(TextUtils.isEmpty(SpUtils.getString("user_wechatuid", "")) ? R.string.unbound : R.string.bound));
    }

    /**
     * The annotation takes R2 ids while the branches compare R ids; both name the same views.
     */
    @OnClick({R2.id.ifv_back, R2.id.pev_login_password, R2.id.pev_alipay, R2.id.pev_wechat, R2.id.pev_remindType,
            R2.id.pev_refreshTime, R2.id.pev_refund, R2.id.tv_logout, R2.id.tv_setting, R2.id.tv_cancellation_phone})
    public void onViewClicked(View view) {
        // The cast is needed because loginWithWechat exists only on AccountPresenter.
        AccountPresenter presenter = (AccountPresenter) mPresenter;
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.pev_alipay) {
            // When unbound, this starts login. When bound, it opens the unbind screen with type 1
            // for Alipay or 2 for WeChat, matching the contract's login type codes.
            if (TextUtils.isEmpty(SpUtils.getString("user_alipayuid", ""))) {
                presenter.loginWithAlipay();
            } else {
                openUnAuth(1);
            }
        } else if (id == R.id.pev_wechat) {
            if (TextUtils.isEmpty(SpUtils.getString("user_wechatuid", ""))) {
                presenter.loginWithWechat(this);
            } else {
                openUnAuth(2);
            }
        } else if (id == R.id.pev_remindType) {
            // The first item selects code 5 and the second selects code 1 for updateRemindType.
            final String[] names = {getString(R.string.remind_system), getString(R.string.remind_app)};
            new AlertDialog.Builder(this).setItems(names, (dialog, which) ->
                    presenter.updateRemindType(which == 0 ? 5 : 1)).show();
        } else if (id == R.id.pev_refreshTime) {
            String[] items = new String[REFRESH_TIMES.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = getString(R.string.refresh_time_format, REFRESH_TIMES[i]);
            }
            // The chosen index is both stored and shown; for example, the second item saves 20.
            new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
                SpUtils.putInt("refresh_time", REFRESH_TIMES[which]);
                mPevRefreshTime.setDes(items[which]);
            }).show();
        } else if (id == R.id.pev_refund) {
            // The answer arrives in showRefundAccount, which only relabels the row.
            presenter.loadRefundAccount();
        } else if (id == R.id.tv_logout) {
            // Clears the stored login data and leaves; no presenter call is made.
            ServiceConfigManager.getInstance().clearLoginInfo();
            finish();
        } else if (id == R.id.tv_setting) {
            // Opens the system details page for this app's package.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
        } else if (id == R.id.tv_cancellation_phone) {
            // Opens the dialer with the number shown on the tapped text, without placing the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) view).getText())));
        }
    }

    @OnLongClick(R2.id.tv_cancellation_phone)
    public boolean onLongClicked(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the shown number. Returning true consumes the long press, so the click does not
        // also fire.
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", ((TextView) view).getText()));
        AppUtils.showToast(getString(R.string.copied));
        return true;
    }

    private void openUnAuth(int authType) {
        // authType tells UnAuthActivity which platform to unbind.
        startActivityForResult(new Intent(this, UnAuthActivity.class).putExtra("authType", authType), REQUEST_UNAUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relabels whatever the result code, because the labels come only from the uid
        // preferences.
        if (requestCode == REQUEST_UNAUTH) {
            showBindState();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showRemindType(String remindType) {
        // The text arrives ready-made from the presenter.
        mPevRemindType.setDes(remindType);
    }

    @Override
    public void showLoginResult(PersonInfo personInfo, int type) {
        // AccountPresenter has already saved a successful login (uids included) through ServiceConfigManager.
        boolean ok = personInfo != null && personInfo.getItem() != null && !TextUtils.isEmpty(personInfo.getItem().getToken());
        AppUtils.showToast(getString(ok ? R.string.bind_success : R.string.bind_failed));
        if (ok) {
            // Opened as the sign-in page (CategoryManager.LOGIN) the caller reads this result.
            setResult(RESULT_OK);
        }
        // Relabels from the uid preferences whether or not binding succeeded.
        showBindState();
    }

    @Override
    public void showRefundAccount(RefundAccountInfo refundAccountInfo) {
        // A null info or a null item counts as no refund account.
        mPevRefundAccount.setDes(getString(refundAccountInfo == null || refundAccountInfo.getItem() == null ? R.string.unbound : R.string.bound));
    }
}
