/*
 * Top navigation bar of the "Mine" page with a scan button; initView finds the button,
 * setClickScanListener wires it, and bindConfig only stores the module config passed in.
 */
package com.torratix.mine.dynamic.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.mine.R;
import com.torratix.mine.bean.MineConfig;

/**
 * “我的”页面顶部导航栏，右侧为扫一扫入口。
 */
public class NavigatView extends BaseDynamicView {

    private ImageView scanView;
    private MineConfig.ContentBean config;

    public NavigatView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_layout_mine_navigation;
    }

    @Override
    public void initView() {
        scanView = findViewById(R.id.iv_scan);
    }

    @Override
    protected void initData() {
    }

    /**
     * scanView is set only in initView, so calling this earlier throws a NullPointerException.
     */
    public void setClickScanListener(View.OnClickListener listener) {
        scanView.setOnClickListener(listener);
    }

    /** 用户信息模块的配置 */
    public void bindConfig(MineConfig.ContentBean config) {
        this.config = config;
    }
}
