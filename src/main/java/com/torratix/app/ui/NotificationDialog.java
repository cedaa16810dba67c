/*
 * Single-button notice screen built on BaseMvpActivity: it shows a title and closes when the
 * confirm button is pressed, with its open and close animations turned off.
 */
package com.torratix.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torratix.app.R;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;

/**
 * 通知提示弹窗
 */
public class NotificationDialog extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    String title;

    @Override
    protected BasePresenter initPresenter() {
        // Turns off the entry animation alongside creating a plain BasePresenter.
        overridePendingTransition(0, 0);
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.global_notification_dialog;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        // A null or empty title shows as empty text.
        mTvTitle.setText(!TextUtils.isEmpty(title) ? title : "");
    }

    @Override
    public void initOnClick() {

    }

    @OnClick(R.id.dialog_yes)
    public void onViewClicked(View view) {
        // The binding attaches this handler only to the confirm button, so clicks coming from it
        // always pass this check.
        if (view.getId() == R.id.dialog_yes) {
            finish();
        }
    }

    @Override
    public boolean navigationTransparent() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
