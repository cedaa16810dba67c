/*
 * Caps an EditText at maxLength characters and shows the current count in a second TextView. Input
 * that is too long is cut back to its first maxLength characters, a toast is shown and the cursor
 * is restored. Input within the limit only updates the count.
 */
package com.torratix.error_correction.watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torratix.dtcommon.utils.ToastUtils;

public class MaxLengthTextWatcher implements TextWatcher {

    private int maxLength = 0;

    private EditText editText = null;
    private TextView countView = null;

    public MaxLengthTextWatcher(int maxLength, EditText editText, TextView tv) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.countView = tv;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        final int length = editable.length();

        if (length > maxLength) {
            ToastUtils.show("内容请控制在1~" + maxLength + "字之间");

            int selEndIndex = Selection.getSelectionEnd(editable);
            String text = editable.toString();
            //截取新字符串
            String newStr = text.substring(0, maxLength);
            // setText fires this watcher again; the text now has exactly maxLength characters, so
            // that call takes the else branch and the counter reads maxLength over maxLength.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // For example, pasting up to 805 characters with maxLength 800 and the cursor at
                // 805 moves the cursor to 800.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        } else {
            // The label shows the current length over maxLength, e.g. 12 characters with
            // maxLength 800 gives "12/800".
            countView.setText(s.toString().length() + "/" + maxLength);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
