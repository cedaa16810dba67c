/*
 * Collects a name and an ID-card number, typing the ID number on a custom on-screen keyboard
 * instead of the system input method. The auth button stays enabled only while both fields are
 * non-empty. On click, the ID number is encrypted with AES under the SdkSettings key and sent with
 * the name and the activity's authParam to AuthService.verify, and IdCardAuthCallback then picks
 * the next screen.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.torratix.realnameauthentication.sdk.core.AuthService;
import com.torratix.realnameauthentication.sdk.core.SdkSettings;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.CKeyboardView;
import com.torratix.realnameauthentication.ui.view.KeyboardController;
import com.torratix.realnameauthentication.ui.view.MultiInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public final class IdCardFragment extends BaseFragment {

    private MultiInputLayout nameInput;
    private MultiInputLayout idCardInput;
    private Button authButton;
    /**
     * Links the CKeyboardView to the ID-card EditText; its keyboardView field is read directly for
     * visibility.
     */
    KeyboardController keyboard;

    @NonNull
    public static IdCardFragment newInstance() {
        return new IdCardFragment();
    }

    @Override
    final int getLayoutId() {
        return R.layout.auth_layout_fragment_idcard;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    final void initView(View view) {
        nameInput = view.findViewById(R.id.mil_name);
        idCardInput = view.findViewById(R.id.mil_idcard);
        // On API level 10 and below, TYPE_NULL keeps the system keyboard off the ID field. Above
        // that, the window's soft input stays hidden and setShowSoftInputOnFocus(false) is called
        // by reflection. A failure there is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT <= 10) {
            this.idCardInput.getEditText().setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", new Class[] {boolean.class});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this.idCardInput.getEditText(), new Object[] {Boolean.FALSE});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CKeyboardView keyboardView = view.findViewById(R.id.customKeyboard);
        keyboard = new KeyboardController(getActivity(), keyboardView, idCardInput.getEditText());
        // Touching the ID field closes the system keyboard opened for the name field and reveals
        // the custom one. Returning false lets the EditText still handle the touch for focus and
        // cursor placement.
        idCardInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                IdCardFragment.this.hideKeyboard(IdCardFragment.this.nameInput.getEditText());
                if (!IdCardFragment.this.isKeyboardVisible()) {
                    IdCardFragment.this.keyboard.keyboardView.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
        authButton = view.findViewById(R.id.btn_auth);
        authButton.setOnClickListener(this);
        // Both a click and a touch on the name field hide the custom keyboard, so it never covers
        // the system keyboard.
        nameInput.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p0) {
              IdCardFragment.this.keyboard.hide();
            }
        });
        nameInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View p0, MotionEvent e) {
                IdCardFragment.this.keyboard.hide();
                return false;
            }
        });
        Observable<CharSequence> idCardObservable =  RxTextView.textChanges(idCardInput.getEditText());
        Observable<CharSequence> nameObservable =  RxTextView.textChanges(nameInput.getEditText());
        // combineLatest emits only after both streams have emitted. textChanges emits the current
        // text on subscribe, so the button state is set right away. The first argument carries the
        // ID-card text and the second the name; the result is true only when neither is empty.
        Observable.combineLatest(idCardObservable, nameObservable,
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public final Boolean apply(CharSequence userName, CharSequence passWord) {
                        if (
                            !TextUtils.isEmpty(userName) &&
                            !TextUtils.isEmpty(passWord)
                        ) {
                            return true;
                        } else {
                            return false;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object p0) {
                // The value is the Boolean built by the combiner, delivered on the main thread.
                IdCardFragment.this.authButton.setEnabled((Boolean)p0);
            }
        });

    }

    /**
     * Uses AES/CBC/PKCS5Padding with the key's default-charset bytes as both key and IV. AES-CBC
     * needs a 16-byte IV, so init succeeds only for a 16-byte key. Example: an 18-character ID is
     * 18 bytes, which pads to 32, giving 44 Base64 characters. Any exception yields "", which is
     * then sent as the ID value.
     */
    private static String encryptAes(String input, String key) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");  //选择AES对象，并将密钥转成AES密钥
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec( key.getBytes()));  //加密需使饮算法加密模式，和密钥对象
            byte[] resultBytes = cipher.doFinal(input.getBytes("utf-8")); //编码，根据编码格式返回byte数组
            result = new String(Base64.encodeBase64(resultBytes));
            return result;

        } catch (Exception e) {
            return "";
        }
    }

    private void hideKeyboard(View v) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService("input_method");
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private boolean isKeyboardVisible() {
        // 0 is View.VISIBLE.
        return this.keyboard.keyboardView.getVisibility() == 0;
    }

    private void hideCustomKeyboard() {
        this.keyboard.hide();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_auth) {
            // The dialog is shown before verify so that IdCardAuthCallback's hideLoading has
            // something to dismiss.
            showLoading();
            String name = nameInput.getEditTextContent();
            String idCard = idCardInput.getEditTextContent();
            idCard = encryptAes(idCard, SdkSettings.getInstance().getKey());
            AuthService.getInstance().verify(name, idCard, activity.authParam, new IdCardAuthCallback(this));
        }
    }

    /**
     * Repeats the btn_auth click sequence step for step.
     */
    private void submitAuth() {
        this.showLoading();
        String name = this.nameInput.getEditTextContent();
        String idCard = this.idCardInput.getEditTextContent();
        idCard = encryptAes(idCard, SdkSettings.getInstance().getKey());
        AuthService.getInstance().verify(name, idCard, this.activity.authParam, new IdCardAuthCallback(this));
    }

}
