/*
 * Shows a screen that lists POI categories, acting as the view side of PoiListContract. On setup
 * it sets the header title and asks its PoiListPresenter for the list; showPoiList and showLoading
 * take the results. The presenter comes from createPresenter, which initPresenter calls, so a
 * subclass can supply another presenter by overriding that one method. showPoiList rebuilds the
 * content layout with one PoiCategoryView per category that has entries, and the back icon closes
 * the screen.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.PoiInfo;
import com.torratix.homemap.contract.PoiListContract;
import com.torratix.homemap.contract.PoiListPresenter;
import com.torratix.homemap.ui.view.PoiCategoryView;
import com.torratix.ui.iconfont.IconFontView;

import java.util.List;

public class MapPoiListActivity extends BaseMvpActivity implements PoiListContract.PoiListView {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView     mTvHeaderTitle;
    @BindView(R2.id.ll_content)
    LinearLayout mCategoryLayout;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns the concrete PoiListPresenter type, which initView relies on when it casts
     * mPresenter back to PoiListPresenter.
     */
    protected PoiListPresenter createPresenter() {
        return new PoiListPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_poi_list;
    }

    /**
     * Sets the title first and then starts the list request, using the views already bound at this
     * point.
     */
    @Override
    public void initView() {
        mTvHeaderTitle.setText("更多");
        ((PoiListPresenter) mPresenter).getPoiList();
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        // super.onClick runs first so click handling in the base activity is kept; only the back
        // icon is handled here.
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showPoiList(List<PoiInfo> poiInfos) {
        // A null or empty list leaves the current categories on screen untouched, because
        // removeAllViews is only reached for a non-empty list.
        if (null != poiInfos && poiInfos.size() > 0) {
            mCategoryLayout.removeAllViews();
            for (int i = 0, size = poiInfos.size(); i < size; i++) {
                PoiInfo poiInfo = poiInfos.get(i);
                // Categories that are null or have no entries get no view; e.g. for three
                // categories with 4, 0 and 2 entries, only two PoiCategoryViews are added, in
                // input order.
                if (null == poiInfo || null == poiInfo.getList() || poiInfo.getList().size() == 0) {
                    continue;
                }
                PoiCategoryView poiCategoryView = new PoiCategoryView(this);
                poiCategoryView.setData(poiInfo);
                mCategoryLayout.addView(poiCategoryView);
            }
        }
    }

    @Override
    public void showLoading(boolean shouldShow) {
        // Maps the flag onto the base activity's dialog show and dismiss calls.
        if (shouldShow) {
            this.showDialog();
        } else {
            this.dismissDialog();
        }
    }
}
