/*
 * Narrows the return type of three BaseViewHolder setters to BaseHolder so that chained calls keep
 * the subclass type; each override calls the parent setter and returns this.
 */
package com.torratix.dtcommon.vholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's list row holder: BRVAH's BaseViewHolder whose chained setters return BaseHolder.
 */
public class BaseHolder extends BaseViewHolder {

    public BaseHolder(View view) {
        super(view);
    }

    @Override
    public BaseHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public BaseHolder setText(int viewId, int strId) {
        super.setText(viewId, strId);
        return this;
    }

    @Override
    public BaseHolder setVisible(int viewId, boolean visible) {
        super.setVisible(viewId, visible);
        return this;
    }
}
