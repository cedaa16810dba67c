/*
 * Wraps a DtSearchBar in a dynamic view and passes its clicks on to one listener supplied by the
 * caller. The view registers itself as the bar's click handler in initView, and onClick forwards
 * an event only when the clicked view is the bar. The Builder collects a context and a listener,
 * and build hands that listener to the new view.
 */
package com.torratix.home.view.search;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dynamic.base.BaseBuilder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;

public class SearchView extends BaseDynamicView {

    /**
     * This field is filled in from outside this class. It must be set before initView runs, or the
     * listener call there throws NullPointerException.
     */
    @BindView(2902)
    DtSearchBar mDtSearchBar;

    private View.OnClickListener onClickListener;

    public SearchView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        mDtSearchBar.setOnClickListener(this);
    }


    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_searchview;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dtSearchBar) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    /**
     * Overrides View's method so the listener is kept in a field instead of being attached to this
     * view, which means only bar clicks reach it. Passing null turns forwarding off.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class Builder extends BaseBuilder {
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        public SearchView build() {
            SearchView searchView = new SearchView(mContext);
            searchView.setOnClickListener(onClickListener);
            return searchView;
        }
    }


}
