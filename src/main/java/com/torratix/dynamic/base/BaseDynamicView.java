/*
 * Abstract ConstraintLayout base for self-contained screen sections hosted in a FragmentActivity.
 * Construction checks the context, registers the view as a lifecycle observer, inflates the
 * subclass layout into itself, binds views with ButterKnife and calls initView. After that,
 * initData runs on every attach to a window. Subclasses get activity-scoped ViewModels, show or
 * hide one loading dialog, and override the empty lifecycle and refresh hooks.
 */
package com.torratix.dynamic.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.ui.view.LoadingDialog;

/**
 * @类描述: BaseView
 */
public abstract class BaseDynamicView extends ConstraintLayout implements View.OnClickListener, LifecycleObserver {

    protected final String TAG = getClass().getSimpleName();
    protected int style;
    protected LifecycleOwner lifecycleOwner;
    private FragmentActivity activity;
    private LoadingDialog mLoadingDialog;

    public BaseDynamicView(Context context) {
        this(context, null);
    }

    public BaseDynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnItemActionListener<T> {
        void onAction(View view, T t, int position);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    public void initView() {

    }

    /**
     * Construction fails with IllegalArgumentException unless the context is both a LifecycleOwner
     * and a FragmentActivity. getContext() here returns the same context that was handed to the
     * super constructor.
     */
    private void checkContext(Context context) {
        if (!(context instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("context must be LifecycleOwner");
        }
        lifecycleOwner = (LifecycleOwner) context;
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("context must be Activity");
        }
        activity = (FragmentActivity) context;
    }

    public void setStyle(int style) {
        // Zero and negative values are rejected, so 1 is the smallest accepted style.
        if (style <= 0) {
            throw new IllegalArgumentException("style must above zero");
        }
        this.style = style;
    }

    protected <K extends BaseViewModel> K getViewModel(Class<K> modelClass) {
        // ViewModelProviders.of(activity) scopes the model to the host activity, so every caller
        // in that activity asking for the same class gets the same instance. The keyed overload
        // below keeps a separate instance for each key.
        return ViewModelProviders.of(getActivity()).get(modelClass);
    }

    protected <K extends BaseViewModel> K getViewModel(String key, Class<K> modelClass) {
        return ViewModelProviders.of(getActivity()).get(key, modelClass);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * This runs from the constructor, so a subclass's getLayoutId and initView execute before that
     * subclass's own field initializers and must not rely on those fields.
     */
    private void init(Context context) {
        checkContext(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 设置 marginTop
     */
    protected void setMarginTop(int px) {
        // The cast assumes the parent is a LinearLayout; any other parent's params make it throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.topMargin = px;
        this.setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called on every attach, so a view that is removed and added again loads its data again.
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 显示加载圈
     */
    public void showLoadingDialog(boolean show){
       if (show){
           showLoading();
       }else {
           dismissLoading();
       }
    }

    public void showLoading(){

        if (isActivitylive()){
            // A dialog that is still showing is dismissed before a new one replaces it, so only
            // one is tracked at a time.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.show();
        }
    }

    protected boolean isActivitylive() {
        return activity != null && !activity.isFinishing();
    }

    public void dismissLoading() {


        // Nothing happens if the dialog is not showing or the activity is already destroyed.
        // Otherwise the dialog is dismissed and the reference is cleared.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !activity.isDestroyed()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreat(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(){

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public  void  onStop(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void  onDestory(){}
    /**
     * 刷新页面
     */
    public void refresh(){

    }

}
