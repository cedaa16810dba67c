package com.torratix.dtcommon.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A tab fragment whose logic lives in ViewModels (kept across configuration changes). Its
 * presenter only answers the shared questions such as isTourist().
 */
public abstract class BaseViewModelFragment extends BaseFragment2 {

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }
}
