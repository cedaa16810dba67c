/*
 * Connects a CKeyboardView to an EditText. Each key is inserted at the cursor, and the delete key
 * removes the character just before it.
 */
package com.torratix.realnameauthentication.ui.view;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 把 CKeyboardView 的按键写进输入框。
 */
public class KeyboardController {

    public final CKeyboardView keyboardView;
    private final EditText editText;

    public KeyboardController(Activity activity, CKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        keyboardView.setOnKeyClickListener(new CKeyboardView.OnKeyClickListener() {
            @Override
            public void onKey(String key) {
                input(key);
            }
        });
    }

    private void input(String key) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor, so it is clamped to 0 and input
        // goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (CKeyboardView.KEY_DELETE.equals(key)) {
            // At position 0 there is nothing before the cursor, so delete does nothing.
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.insert(start, key);
        }
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }
}
