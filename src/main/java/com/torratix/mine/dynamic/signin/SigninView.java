/*
 * Sign-in module: the label shows signed or not from the stored "carbon_sign" flag, and a tap
 * anywhere on the module opens the carbon page. refresh re-reads the flag, so the label changes
 * only when refresh runs again.
 */
package com.torratix.mine.dynamic.signin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.mine.R;

import com.torratix.dynamic.base.BaseDynamicView;

/**
 * 签到模块：显示今天是否已签到，点击进入碳生活页面签到。
 */
public class SigninView extends BaseDynamicView {

    private TextView signView;

    public SigninView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_layout_signin;
    }

    @Override
    public void initView() {
        signView = findViewById(R.id.tv_sign);
        // The whole module is clickable and routes to onClick below.
        setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first fill uses the same path as later refreshes.
        refresh();
    }

    @Override
    public void refresh() {
        // A missing flag counts as not signed.
        signView.setText(SpUtils.getBoolean("carbon_sign", false) ? R.string.mine_signed : R.string.mine_sign);
    }

    @Override
    public void onClick(View v) {
        CategoryManager.openCarbonPage();
    }
}
