/*
 * Builds a button from a FrameLayout, with a centred label over a hidden progress spinner.
 * setLoading swaps which of the two shows and disables the view while loading.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带加载状态的按钮：setLoading(true) 时显示进度并禁止点击。
 */
public class LoadingView extends FrameLayout {

    private final TextView textView;
    private final ProgressBar progressBar;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label takes the container's XML attributes, so text and style apply to it. Its id is
        // then cleared so it does not repeat the container's id.
        textView = new TextView(context, attrs);
        textView.setId(View.NO_ID);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // INVISIBLE keeps the label's height, so the button does not shrink while the spinner
        // shows.
        textView.setVisibility(loading ? INVISIBLE : VISIBLE);
        setEnabled(!loading);
    }
}
