/*
 * Shows one information item as its title, formatted create time and abstract. The item either is
 * already in the item field when initView runs, or is loaded through
 * BusLinePresenter.loadBusLine(itemId), whose result arrives in showBusLine and fills the same
 * three views in the same way. typeCode only chooses the header text.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.message.R;
import com.torratix.message.R2;
import com.torratix.message.presenter.BusLineContract;
import com.torratix.message.presenter.BusLinePresenter;
import com.torratix.message.util.MessageTypes;
import com.torratix.ui.iconfont.IconFontView;

public class InformationDetailLocalActivity extends BaseMvpActivity implements BusLineContract.View2 {
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    /**
     * These fields are package-private and read in initView; item takes precedence over itemId,
     * and an itemId of 0 with no item leaves the three views unfilled.
     */
    String typeCode;
    int itemId;
    InformationInfo.ItemsBean item;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BusLinePresenter createPresenter() {
        // The presenter gets this activity as its view, which is how showBusLine receives the
        // loaded item.
        return new BusLinePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information_detail_simple;
    }

    /**
     * With an item already set, its title, time and abstract are shown directly. Otherwise a
     * non-zero itemId triggers a load whose result arrives in showBusLine. The header shows the
     * type title.
     */
    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setText(MessageTypes.getTypeTitle(typeCode));
        if (item != null) {
            mTvTitle.setText(item.getTitle());
            mTvTime.setText(AppUtils.formatTime(item.getCreateTime()));
            mTvContent.setText(item.getAbstractInfo());
        } else {
            if (itemId != 0) {
                ((BusLinePresenter) mPresenter).loadBusLine(itemId);
            }
        }

    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, then the back icon closes the screen.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showBusLine(InformationInfo.ItemsBean busLineInfo) {
        // The result replaces item; a null result leaves the views as they were.
        item = busLineInfo;
        if (item != null) {
            mTvTitle.setText(item.getTitle());
            mTvTime.setText(AppUtils.formatTime(item.getCreateTime()));
            mTvContent.setText(item.getAbstractInfo());
        }

    }

}
