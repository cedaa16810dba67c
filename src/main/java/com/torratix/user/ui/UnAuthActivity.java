/*
 * Screen that removes one of two account authorizations, choosing the wording, the confirm action
 * and the stored key by authType (1 or 2). initView fills the title and two hint texts. A click on
 * lv_unauth opens a confirmation dialog, and confirming calls the matching unauth method on the
 * UnAuthPresenter. The presenter reports back through showError, which this screen handles as
 * success, or through showRemindType, which only shows a toast.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.impl.DialogClickListener;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.CommonDialog;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dtcommon.utils.ToastUtils;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.account.SettingContract;
import com.torratix.user.account.UnAuthPresenter;
import com.torratix.user.ui.view.LoadingView;

/**
 * 取消授权页
 */
public class UnAuthActivity extends BaseMvpActivity implements View.OnClickListener, SettingContract.SettingView {

    @BindView(3844)
    TextView mTvHeaderTitle;
    @BindView(3846)
    TextView tv1;
    @BindView(3847)
    TextView tv2;
    // 授权类型
    int authType;


    @BindView(3335)
    LoadingView lvUnauth;
    @BindView(3199)
    IconFontView mIFvBack;

    /**
     * Delegates to createPresenter, which is protected so a subclass can override it.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected UnAuthPresenter createPresenter() {
        return new UnAuthPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_ali_pay_un_auth;
    }

    @Override
    public void initView() {
        // authType is read only after this call. Any value other than 1 or 2 leaves the title as
        // it is and formats both hints with an empty type name.
        CategoryManager.inject(this);
        String authTypeStr = "";
        if (authType == 1) {
            mTvHeaderTitle.setText(AppUtils.getString(R.string.alipay));
            authTypeStr = "支付宝";
        } else if (authType == 2) {
            mTvHeaderTitle.setText(AppUtils.getString(R.string.wechat));
            authTypeStr = "微信";
        }
        // Both hint strings take the type name as their format argument; for example, with
        // authType 2 the type-2 name is inserted into hint_auth and into hint_unauth.
        tv1.setText(String.format(getResources().getString(com.torratix.dtcommon.R.string.hint_auth), authTypeStr));
        tv2.setText(String.format(getResources().getString(com.torratix.dtcommon.R.string.hint_unauth), authTypeStr));

    }

    @Override
    public void initOnClick() {
        mIFvBack.setOnClickListener(this);
        lvUnauth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //返回
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.lv_unauth) {
            showUnauthDialog();
        }

    }

    /**
     * 显示解除授权对话框
     */

    private void showUnauthDialog() {
        // Cancelling does nothing and leaves the screen open. Confirming picks the presenter call
        // by authType, and any other value sends no request.
        CommonDialog commonDialog = new CommonDialog(this, -1, null,
                getString(R.string.dialog_unauth_tip), new DialogClickListener() {
            @Override
            public void onCancelClick(View top) {

            }

            @Override
            public void onConfirmClick(View top) {
                if (authType == 1) {
                    ((UnAuthPresenter) mPresenter).unAuthAlipay();
                } else if (authType == 2) {
                    ((UnAuthPresenter) mPresenter).unAuthWechat();
                }
            }
        });

        commonDialog.show();

    }

    /**
     * Handled as the success path: after the success toast, the stored uid for the current type is
     * emptied, and RESULT_OK with an empty Intent goes back to the caller before the screen
     * closes.
     */
    @Override
    public void showError() {
        ToastUtils.show(this, getString(R.string.success_unauth_tip));
        if (authType == 1) {
            SpUtils.putString("user_alipayuid", "");
        } else if (authType == 2) {
            SpUtils.putString("user_wechatuid", "");
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Only shows the message; the screen stays open and no stored value changes.
     */
    @Override
    public void showRemindType(String s) {
        ToastUtils.show(this, s);
    }

}
