/*
 * Wraps one single-line EditText. It exposes the field itself and its text with leading and
 * trailing whitespace trimmed.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 带一个输入框的输入行
 */
public class MultiInputLayout extends LinearLayout {

    private final EditText editText;

    public MultiInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditTextContent() {
        // Whitespace-only input comes back as an empty string.
        return editText.getText().toString().trim();
    }
}
