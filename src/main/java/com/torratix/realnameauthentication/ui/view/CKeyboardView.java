/*
 * Builds a four-by-three grid of buttons from KEYS, one horizontal row per inner array. Each tap
 * goes to the single listener as the key string, so the delete button reports KEY_DELETE rather
 * than its visible label.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 身份证号数字键盘：1-9、X、0 和删除键。
 */
public class CKeyboardView extends LinearLayout {

    public static final String KEY_DELETE = "DEL";
    /**
     * Rows run top to bottom; the bottom row holds X, 0 and delete.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", KEY_DELETE}};

    public interface OnKeyClickListener {
        void onKey(String key);
    }

    private OnKeyClickListener listener;

    public CKeyboardView(Context context) {
        this(context, null);
    }

    public CKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(KEY_DELETE.equals(key) ? "删除" : key);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after construction still
                        // takes effect. With none set, taps are ignored.
                        if (listener != null) {
                            listener.onKey(key);
                        }
                    }
                });
                // A width of 0 with weight 1 splits each row equally among its three buttons.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }
}
