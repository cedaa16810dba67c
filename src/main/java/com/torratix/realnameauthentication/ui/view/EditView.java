/*
 * Wraps a single-line EditText and calls the listener's updateNextButton after every text change.
 * This includes changes made through setText, so a caller can recheck its form both when the user
 * edits and when values are filled in.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 可编辑的识别结果行，内容变化时通知监听器。
 */
public class EditView extends LinearLayout {

    public interface OnTextChangedListener {
        void updateNextButton();
    }

    private final EditText editText;
    private OnTextChangedListener listener;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits pass unnoticed; only afterTextChanged reacts, once per
                // change.
                if (listener != null) {
                    listener.updateNextButton();
                }
            }
        });
    }

    /**
     * Returns the live Editable, which later edits will change; call toString for a fixed copy.
     */
    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }
}
