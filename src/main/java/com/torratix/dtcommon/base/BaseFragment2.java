/*
 * Gives tab fragments a fixed setup order: views are inflated and bound in onCreateView before the
 * presenter exists, so initView can use both the bound views and mPresenter. The shown flag limits
 * the automatic refreshData to the first resume of each instance. One lazily made dialog backs
 * both showLoading and dismissLoading.
 */
package com.torratix.dtcommon.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torratix.dtcommon.ui.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs: inflates initLayout(), binds the ButterKnife views, creates and attaches
 * the presenter, then runs initView() and initOnClick(). refreshData() gives the first load when
 * the fragment is first shown (resumed: the main screen's pager resumes only the current tab), and
 * is called by the main screen when its tab is shown again.
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected BasePresenter mPresenter;
    protected Unbinder mBind;
    private LoadingDialog loadingDialog;
    /**
     * Not reset in onDestroyView, so a view recreated on the same fragment instance gets no
     * automatic refresh.
     */
    private boolean shown;

    public abstract int initLayout();

    public abstract void initView();

    protected BasePresenter initPresenter() {
        return null;
    }

    public void initOnClick() {
    }

    public void refreshData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Attached before initView, so code in initView can already use the presenter.
            mPresenter.attachView(this);
        }
        initView();
        initOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            // Posted: the views load their data once attached.
            getView().post(this::refreshData);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isActivityNull() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    public void showLoading() {
        // No dialog is made or shown once the activity is gone or finishing, because a dialog
        // needs a live window.
        if (isActivityNull()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the presenter detached before the view goes, so late
        // presenter results find getView() null; the view binding is undone last.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // mPresenter is already null if onDestroyView ran, so this acts only when it did not;
        // detachView also does nothing on a second call.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
