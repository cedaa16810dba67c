/*
 * Search input view that inflates a layout with a text field, a clear icon and a search icon,
 * reads optional XML attributes for focus, touch interception, hint and two skin-aware colors,
 * then wires the field to a listener. Typed text is debounced by 300 ms and trimmed before the
 * listener's onSearch is called. Pressing the keyboard's search action calls onSearch at once with
 * the current trimmed text. The clear icon empties the field, and that change flows through the
 * same debounced stream. Colors are resolved through the skin library in init and again whenever a
 * color resource setter is called.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.impl.DtSearchBarListener;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.ui.iconfont.IconFontView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class DtSearchBar extends ConstraintLayout {

    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.ifv_search)
    IconFontView ifvSearch;

    private boolean noFocus;
    /**
     * When true, onInterceptTouchEvent claims every touch event, so children such as the text
     * field and the clear icon do not receive them.
     */
    private boolean interceptTouch;
    private String hint;
    /**
     * A resource id of 0 means no color was given, and updateSkinColors then skips that color.
     */
    private int hintColorResId;
    private int zoomColorResId;
    private int hintTextColor;
    /**
     * Package-visible and may be null; while null, both the debounced text events and the search
     * action are dropped.
     */
    DtSearchBarListener searchListener;

    public DtSearchBar(Context context) {
        this(context, null);
    }

    public DtSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation and binding come before the attributes are read, because the hint and colors are
     * applied to the bound children; with null attrs every field keeps its default (false, null or
     * 0).
     */
    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_search_bar, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DtSearchBar);
            noFocus = ta.getBoolean(R.styleable.DtSearchBar_searchNoFocus, false);
            interceptTouch = ta.getBoolean(R.styleable.DtSearchBar_searchInterceptTouch, false);
            hint = ta.getString(R.styleable.DtSearchBar_searchHint);
            hintColorResId = ta.getResourceId(R.styleable.DtSearchBar_searchHintColor, 0);
            zoomColorResId = ta.getResourceId(R.styleable.DtSearchBar_searchZoomColor, 0);
            ta.recycle();
        }
        // 容器自身可获取焦点时，输入框不会自动获取焦点
        setFocusable(noFocus);
        setFocusableInTouchMode(noFocus);
        // A missing hint attribute gives null, which is shown as an empty hint.
        etSearch.setHint(!TextUtils.isEmpty(hint) ? hint : "");
        setupListeners();
        updateSkinColors();
    }

    // 根据当前皮肤更新颜色
    private void updateSkinColors() {
        // The id is passed through the skin helper and stored back; if the result is 0 nothing is
        // applied and the previous hint color stays.
        hintColorResId = SkinCompatHelper.checkResourceId(hintColorResId);
        if (hintColorResId != 0) {
            hintTextColor = SkinCompatResources.getColor(getContext(), hintColorResId);
            etSearch.setHintTextColor(hintTextColor);
        }
        zoomColorResId = SkinCompatHelper.checkResourceId(zoomColorResId);
        if (zoomColorResId != 0) {
            ifvSearch.setIconFontColorResId(zoomColorResId);
        }
    }

    /**
     * Calling updateSkinColors re-resolves both the hint color and the icon color, not only the
     * one just set.
     */
    public void setZoomColorResId(int zoomColorResId) {
        this.zoomColorResId = zoomColorResId;
        updateSkinColors();
    }

    public void setHintColorResId(int hintColorResId) {
        this.hintColorResId = hintColorResId;
        updateSkinColors();
    }

    /**
     * Only the text field's alpha changes, and the next debounced text event overwrites it with 1
     * or 0.7.
     */
    public void setSearchAlpha(int alpha) {
        etSearch.setAlpha(alpha);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the whole gesture to this container instead of its children.
        if (interceptTouch) {
            return interceptTouch;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setupListeners() {
        // RxTextView emits the current text on subscription and then on every change; debounce
        // waits for 300 ms without a change, so typing "abc" quickly yields one event carrying
        // "abc".
        RxTextView.textChanges(etSearch)
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {

                    @Override
                    public String apply(CharSequence text) throws Exception {
                        // Trimming makes blank input count as empty, e.g. "  " becomes "", which
                        // dims the field and hides the clear icon.
                        return text.toString().trim();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<String>() {
                    @Override
                    public void onNext(String trimText) {
                        etSearch.setAlpha(trimText.length() > 0 ? 1f : 0.7f);
                        // INVISIBLE rather than GONE keeps the icon's space in the layout, so
                        // views constrained to it do not move.
                        ivClear.setVisibility(trimText.length() > 0 ? VISIBLE : INVISIBLE);
                        if (searchListener != null) {
                            searchListener.onSearch(trimText);
                        }
                    }
                });

        // Only IME_ACTION_SEARCH passes the filter; other actions such as done or next are
        // ignored, and this path has no debounce.
        RxTextView.editorActions(etSearch)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer actionId) throws Exception {
                        //判断是否是搜索动作
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_SEARCH:
                                return true;
                            default:
                                return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Integer>() {
                    @Override
                    public void onNext(Integer actionId) {
                        // The text is read from the field when the action fires, not taken from
                        // the debounced stream.
                        String searchText = etSearch.getText().toString().trim();
                        if (searchListener != null) {
                            searchListener.onSearch(searchText);
                        }
                    }
                });
    }

    @OnClick(R2.id.iv_clear)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_clear) {
            // Clearing goes through the text-change stream, so the listener receives "" about 300
            // ms later.
            etSearch.setText("");
        }
    }

    public void setDtSearchBarListener(DtSearchBarListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * The input manager comes from the context returned by AppUtils, and the field's window token
     * picks the window whose keyboard is hidden; nothing happens if the service is null.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }


    /**
     * Calls showSoftInput on the field and then toggleSoftInput with a forced show; returns
     * silently if the service is null.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Null or empty input is ignored, so this never clears the field; otherwise the cursor moves
     * to the end, e.g. "abc" puts it at 3.
     */
    public void setSearchText(String historyTitle) {
        if (!TextUtils.isEmpty(historyTitle)) {
            etSearch.setText(historyTitle);
            etSearch.setSelection(historyTitle.length());
        }
    }

    /**
     * Returns a trimmed String, so a field holding " a " yields "a".
     */
    public CharSequence getSearchText() {
        return etSearch.getText().toString().trim();
    }
}
