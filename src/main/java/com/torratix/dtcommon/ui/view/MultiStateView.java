package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torratix.dtcommon.R;

/**
 * Shows one of four states: 0 content, 1 error, 2 empty, 3 loading. The children from the layout
 * are taken in that order; a state without a child gets the built-in layout_state_error,
 * layout_state_empty or layout_state_loading view when first shown. Starts in the content state.
 */
public class MultiStateView extends FrameLayout {
    private final View[] stateViews = new View[4];
    private final int[] layouts = {0, R.layout.layout_state_error, R.layout.layout_state_empty, R.layout.layout_state_loading};
    private int viewState = 0;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < 4 && i < getChildCount(); i++) {
            stateViews[i] = getChildAt(i);
        }
        setViewState(viewState);
    }

    /** The view of a state; a missing error, empty or loading view is inflated on first use. */
    public View getView(int state) {
        if (state < 0 || state > 3) {
            return null;
        }
        if (stateViews[state] == null && state != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layouts[state], this, false);
            stateViews[state] = view;
            view.setVisibility(state == viewState ? VISIBLE : GONE);
            addView(view);
        }
        return stateViews[state];
    }

    public View getViewByState(int state) {
        return getView(state);
    }

    public void setViewState(int state) {
        viewState = state;
        getView(state);
        for (int i = 0; i < 4; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
