/*
 * Drives each screen's setup in onCreate in a fixed order: window flags, then the content view and
 * ButterKnife binding, then the status bar icons, then creating and attaching the presenter, then
 * subclass init. Because of this order, initView sees bound views and an attached presenter.
 * onDestroy tears down the dialog, then the presenter, then the bindings.
 */
package com.torratix.dtcommon.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.torratix.dtcommon.ui.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens: sets the layout from initLayout(), binds the ButterKnife views,
 * creates and attaches the presenter, then runs initView() and initOnClick(). The presenter is
 * detached in onDestroy, so its getView() is null from then on.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder unbinder;
    protected Bundle savedInstanceState;
    private LoadingDialog loadingDialog;

    protected abstract BasePresenter initPresenter();

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initOnClick();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Checked before the content view is set; a subclass opts in by overriding
        // navigationTransparent, which defaults to false.
        if (navigationTransparent()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        // Every screen starts with dark status bar icons cleared; a subclass that wants light mode
        // calls statusBarColor(true) later, for example from initView.
        statusBarColor(false);
        // initPresenter returns a BasePresenter and the cast to P is unchecked, so each subclass
        // has to return its own P.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initOnClick();
    }

    /**
     * Colours the status bar; light (dark icons) when the argument is true.
     */
    public void statusBarColor(boolean lightMode) {
        // Light status bar icons need API 23; on older versions the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; the other system UI flags keep
            // their current values.
            flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * True when the navigation bar is drawn transparent (dialog-like screens).
     */
    public boolean navigationTransparent() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    public void showDialog() {
        // A finishing activity gets no dialog; a single dialog is made lazily and reused, and show
        // is skipped while it is already visible.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
