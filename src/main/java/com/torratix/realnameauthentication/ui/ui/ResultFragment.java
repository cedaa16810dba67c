/*
 * Shows the outcome of an authentication attempt from a success flag and an optional message
 * passed in through the arguments bundle. On success the button finishes the activity, unless
 * AuthFlowHolder.current says it cannot finish. On failure it pops the back stack, which returns
 * to the screen that was hidden when this one was added.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.realnameauthentication.ui.R;

public final class ResultFragment extends BaseFragment implements View.OnClickListener {

    private static final String KEY_IS_SUCCESS = "is_success";
    private static final String KEY_ERROR_MSG = "error_msg";

    /**
     * Stays false when no arguments were set, so the failure layout is shown.
     */
    private boolean isSuccess;

    public static ResultFragment newInstance(boolean isSuccess, String errorMsg) {
        ResultFragment fragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SUCCESS, isSuccess);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    final int getLayoutId() {
        return R.layout.auth_layout_fragment_result;
    }

    @Override
    final void initView(View view) {
        // findViewById from BaseFragment works here because onCreateView assigns rootView before
        // calling initView.
        Button button = findViewById(R.id.btn_result);
        button.setOnClickListener(this);
        ImageView iv = findViewById(R.id.iv_result);
        TextView textView = findViewById(R.id.tv_auth_result);
        if (getArguments() != null) {
            isSuccess = getArguments().getBoolean(KEY_IS_SUCCESS);
        }
        if (isSuccess) {
            iv.setImageResource(R.drawable.auth_result_success);
            button.setText(getResources().getString(R.string.auth_result_success));
            textView.setText(getResources().getString(R.string.auth_result_success_tv));
        } else {
            iv.setImageResource(R.drawable.auth_result_fail);
            button.setText(getResources().getString(R.string.auth_result_fail));
            textView.setText(getResources().getString(R.string.auth_result_fail_tv));
            String msg = getArguments().getString(KEY_ERROR_MSG);
            // The detail text is replaced only for a non-empty message, so "" keeps the layout's
            // own text.
            if (!TextUtils.isEmpty(msg)) {
                TextView tv = findViewById(R.id.tv_detial_msg);
                tv.setText(msg);
            }
        }
    }

    private void popBackStack2() {
        if (getFragmentManager() != null) {
            // Undoes the add-and-hide transaction from switchFragment, showing the hidden fragment
            // again.
            getFragmentManager().popBackStack();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_result) {
            if (isSuccess) {
                // With no current flow, the activity finishes at once. Otherwise it finishes only
                // when canFinish() returns true, and the click has no effect when it returns
                // false.
                if (AuthFlowHolder.current == null) {
                    finishActivity();
                } else {
                    if (AuthFlowHolder.current.canFinish()) {
                        finishActivity();
                    }
                }
            } else {
                popBackStack2();
            }
        }
    }

}
