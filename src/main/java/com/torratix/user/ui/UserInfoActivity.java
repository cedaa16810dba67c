/*
 * Lets the user edit one profile field, named by type, which falls back to nickname. Save trims
 * the input, rejects it when empty, and sends the presenter a one-entry map keyed by that field.
 * The presenter answers through the View2 callbacks. A saved change or a password change closes
 * the progress dialog, sets RESULT_OK and finishes the page. An error only closes the dialog.
 */
package com.torratix.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.user.R;
import com.torratix.user.account.UserInfoContract;
import com.torratix.user.account.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改一项资料（type 为字段名，如 nickname），保存后返回 RESULT_OK。
 */
public class UserInfoActivity extends BaseMvpActivity implements UserInfoContract.View2 {

    /**
     * The field's name is both the key of the update map and, unless it is nickname, the header
     * title.
     */
    String type;

    private EditText mEtValue;

    @Override
    protected BasePresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        // This check runs after inject, so a null or empty type still edits the nickname.
        if (TextUtils.isEmpty(type)) {
            type = "nickname";
        }
        ((TextView) findViewById(R.id.tv_headerTitle)).setText("nickname".equals(type) ? "修改昵称" : type);
        mEtValue = findViewById(R.id.et_value);
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ifv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            // The input is trimmed, so whitespace-only input counts as empty and only shows the
            // toast; no request is sent.
            String value = mEtValue.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                AppUtils.showToast("请输入内容");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put(type, value);
            // The dialog is shown before the request, so onInfoUpdated or onUpdateError always has
            // one to dismiss.
            showDialog();
            ((UserInfoPresenter) mPresenter).updateUserInfo(params);
        }
    }

    /** This page edits a text field, so only onInfoUpdated acts on a saved change. */
    @Override
    public void onAvatarUpdated() {
    }

    @Override
    public void onInfoUpdated() {
        dismissDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateError() {
        // Only the dialog closes, and the typed value stays, so the user can save again.
        dismissDialog();
    }

    @Override
    public void onPasswordChanged() {
        // A password change is treated as a saved change, with the same dismiss, result and
        // finish.
        onInfoUpdated();
    }
}
