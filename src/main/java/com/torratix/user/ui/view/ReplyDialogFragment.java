/*
 * Shows a reply dialog anchored to the bottom of the screen, with one text box and a submit
 * button, and reports the entered text over the EventBus as a ReplyEvent. onCreateDialog builds
 * the window and looks up both views. It then wires Rx streams that enable submit only for
 * non-blank text and post the text on click, requests the keyboard, and finally applies the length
 * cap and any earlier reply passed in the arguments. Every close, including one caused by submit,
 * also runs onDismiss, which posts a ReplyEvent flagged false.
 */
package com.torratix.user.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.torratix.dtcommon.event.ReplyEvent;
import com.torratix.dtcommon.ui.view.ScrollEditText;
import com.torratix.user.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class ReplyDialogFragment extends AppCompatDialogFragment {
    /**
     * Argument key for the reply text to prefill; the lookup in onCreateDialog uses the same
     * literal rather than this constant, so the two must stay equal.
     */
    public static final String KEY_OLD_REPLY = "oldReply";
    private ScrollEditText editText;
    private TextView submitView;
    /**
     * Upper bound on characters, enforced through a LengthFilter on the text box.
     */
    private int maxLength = 800;

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.activity_asked);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the dialog sits at the bottom edge
            // and spans the full width.
            attributes.gravity = 80;
            attributes.width = -1;
            window.setAttributes(attributes);
        }
        this.editText = (ScrollEditText) dialog.findViewById(R.id.et_asked);
        this.submitView = (TextView) dialog.findViewById(R.id.tv_submit);
        // The streams are bound before the prefill below, so setting the old reply emits a text
        // change that enables submit when that reply isn't blank.
        bindInputEvents();
        showKeyboard();
        ScrollEditText scrollEditText = this.editText;
        InputFilter[] inputFilterArr = new InputFilter[1];
        inputFilterArr[0] = new InputFilter.LengthFilter(this.maxLength);
        scrollEditText.setFilters(inputFilterArr);
        // Without arguments the box stays empty; otherwise it shows the old reply, or an empty
        // string when that is null or empty, with the cursor placed at the end of the text.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("oldReply");
            this.editText.setText(TextUtils.isEmpty(string) ? "" : string);
            ScrollEditText scrollEditText2 = this.editText;
            int length;
            if (TextUtils.isEmpty(string)) {
                length = 0;
            } else {
                length = string.length();
            }
            scrollEditText2.setSelection(length);
        }
        return dialog;
    }

    private void bindInputEvents() {
        // Each click reads the trimmed text at that moment, closes the dialog and then posts the
        // text with the flag true.
        RxView.clicks(this.submitView).map(new Function<Object, String>() {
            @Override // io.reactivex.functions.Function
            public String apply(Object obj) throws Exception {
                return ReplyDialogFragment.this.editText.getText().toString().trim();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
            }

            @Override // io.reactivex.Observer
            public void onNext(String str) {
                ReplyDialogFragment.this.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReplyEvent(TextUtils.isEmpty(str) ? "" : str, true));
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable th) {
            }

            @Override // io.reactivex.Observer
            public void onComplete() {
            }
        });
        // RxBinding emits the current text on subscribe and again on every edit, so the button is
        // enabled only while the trimmed text has at least one character; input made only of
        // spaces keeps it disabled.
        RxTextView.textChanges(this.editText).map(new Function<CharSequence, Boolean>() {
            @Override // io.reactivex.functions.Function
            public Boolean apply(CharSequence charSequence) throws Exception {
                return Boolean.valueOf(!TextUtils.isEmpty(charSequence.toString().trim()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
            }

            @Override // io.reactivex.Observer
            public void onNext(Boolean bool) {
                ReplyDialogFragment.this.submitView.setEnabled(bool.booleanValue());
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable th) {
            }

            @Override // io.reactivex.Observer
            public void onComplete() {
            }
        });
    }

    /**
     * Focuses the box and asks for the soft keyboard on each layout pass until showSoftInput
     * reports success, then removes the listener. A request made before the window is laid out can
     * be refused, which is why it retries.
     */
    private void showKeyboard() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                InputMethodManager inputMethodManager = (InputMethodManager) ReplyDialogFragment.this.getActivity().getSystemService("input_method");
                if (inputMethodManager != null && inputMethodManager.showSoftInput(ReplyDialogFragment.this.editText, 0)) {
                    ReplyDialogFragment.this.editText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Runs whenever the dialog closes, whether by submit, back or a touch outside, and posts the
     * current trimmed text with the flag false, so listeners can tell a close from a submit and
     * still receive the draft.
     */
    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        String trim = this.editText.getText().toString().trim();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ReplyEvent(TextUtils.isEmpty(trim) ? "" : trim, false));
    }
}
