/*
 * A single tab of a header indicator with a title, a bottom bar and a point badge, plus selected
 * and unselected text colors and sizes and a background color. Colors are kept as resource ids and
 * resolved through the skin library in getColor, which refresh and updateEnabledState call before
 * painting. applySkin calls refresh when the skin changes. The title's enabled flag holds the
 * state: enabled draws the unselected look and hides the bar, disabled draws the selected look and
 * shows it. The id and size setters only store values, which take effect on the next refresh or
 * updateEnabledState.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.ui.point.DtPointView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 导航栏 指示器 item
 */

public class HeaderTabView extends ConstraintLayout implements SkinCompatSupportable {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.view_bottom)
    View mViewBottom;
    @BindView(R2.id.dtPointView)
    DtPointView mDtPointView;

    private String text;
    /**
     * An id of 0 means unset, and getColor then leaves the matching color at its prior value,
     * which starts at 0 (fully transparent).
     */
    private int unSelectedTextColorResId;
    private int selectedTextColorResId;
    private int bgColorResId;
    /**
     * Sizes are in pixels and are read only inside the attribute block, so without attributes both
     * stay 0.
     */
    private float unSelectedTextSize;
    private float selectedTextSize;
    private boolean textBold;
    /**
     * When false, the bottom bar's visibility is never changed, although updateEnabledState still
     * sets its color.
     */
    private boolean indicatorShow;
    private int unSelectedTextColor;
    private int selectedTextColor;
    private int bgColor;

    public HeaderTabView(Context context) {
        this(context, null);
    }

    public HeaderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_header_tab, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderTabView);
            unSelectedTextColorResId = ta.getResourceId(R.styleable.HeaderTabView_header_tab_unselected_text_color, 0);
            selectedTextColorResId = ta.getResourceId(R.styleable.HeaderTabView_header_tab_selected_text_color, 0);
            bgColorResId = ta.getResourceId(R.styleable.HeaderTabView_header_tab_bg_color, 0);
            // dpToPx uses scaledDensity, so the 16 default follows the font scale, e.g. 16 at
            // scale 2.0 gives 32 px.
            unSelectedTextSize = ta.getDimensionPixelSize(R.styleable.HeaderTabView_header_tab_unselected_text_size, dpToPx(16f));
            selectedTextSize = ta.getDimensionPixelSize(R.styleable.HeaderTabView_header_tab_selected_text_size, dpToPx(16f));
            textBold = ta.getBoolean(R.styleable.HeaderTabView_header_tab_text_bold, false);
            indicatorShow = ta.getBoolean(R.styleable.HeaderTabView_header_tab_indicator_show, true); // 默认显示指示器
            text = ta.getString(R.styleable.HeaderTabView_header_tab_text);
            // The title is set here only when attributes exist; otherwise it stays as the layout
            // defines it.
            mTvTitle.setText(!TextUtils.isEmpty(text) ? text : "");
            ta.recycle();
        }

        mTvTitle.getPaint().setFakeBoldText(textBold);
    }

    public void setUnSelectedTextColorResId(int unSelectedTextColorResId) {
        this.unSelectedTextColorResId = unSelectedTextColorResId;
    }

    public void setSelectedTextColorResId(int selectedTextColorResId) {
        this.selectedTextColorResId = selectedTextColorResId;
    }

    public void setBgColorResId(int bgColorResId) {
        this.bgColorResId = bgColorResId;
    }

    /**
     * The int pixel value is stored as a float and is used only on the next repaint.
     */
    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setUnSelectedTextSize(int unSelectedTextSize) {
        this.unSelectedTextSize = unSelectedTextSize;
    }

    /**
     * 适配皮肤切换
     */
    public void refresh() {
        // Reads the current enabled state instead of taking one, so it repaints whatever
        // updateEnabledState last set, using freshly resolved skin colors.
        getColor();
        boolean enabled = mTvTitle.isEnabled();
        if (indicatorShow) {
            mViewBottom.setBackgroundColor(enabled ? unSelectedTextColor : selectedTextColor);
        }
        mTvTitle.setTextColor(enabled ? unSelectedTextColor : selectedTextColor);
        // The size is applied in pixels to the title's paint.
        mTvTitle.getPaint().setTextSize(enabled ? unSelectedTextSize : selectedTextSize);
        mTvTitle.setText(!TextUtils.isEmpty(text) ? text : "");
        setBackgroundColor(bgColor);
    }

    public void setViewEnable(boolean enable) {
        // An enabled tab is drawn at full alpha.
        updateEnabledState(enable, 1f);
    }

    public void updateEnabledState(boolean enable, float enableAlpha) {
        mTvTitle.setEnabled(enable);

        // The disabled (selected) look always has full alpha; enableAlpha applies only to the
        // unselected look, e.g. 0.5 dims unselected tabs to half.
        if (!enable) {
            mTvTitle.setAlpha(1f);
        } else {
            mTvTitle.setAlpha(enableAlpha);
        }

        if (indicatorShow) {
            // Enabled hides the bar with GONE, and disabled shows it.
            mViewBottom.setVisibility(enable ? View.GONE : View.VISIBLE);
        }

        mTvTitle.getPaint().setTextSize(enable ? unSelectedTextSize : selectedTextSize);
        getColor();
        mViewBottom.setBackgroundColor(enable ? unSelectedTextColor : selectedTextColor);
        mTvTitle.setTextColor(enable ? unSelectedTextColor : selectedTextColor);
        // The stored text is applied again, with null shown as empty.
        mTvTitle.setText(!TextUtils.isEmpty(text) ? text : "");
        setBackgroundColor(bgColor);
    }

    public void setText(String text) {
        this.text = text;
        mTvTitle.setText(text);
    }

    public void setText(int resId) {
        // The resolved string is stored so that refresh and updateEnabledState can apply it again.
        this.text = getResources().getString(resId);
        mTvTitle.setText(resId);
    }

    public void setDtPointViewVisibility(boolean visibility) {
        mDtPointView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 × 1.75 = 17.5, plus
        // 0.5 gives 18.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据当前皮肤获取颜色
     */
    public void getColor() {
        unSelectedTextColorResId = SkinCompatHelper.checkResourceId(unSelectedTextColorResId);
        if (unSelectedTextColorResId != 0) {
            unSelectedTextColor = SkinCompatResources.getColor(getContext(), unSelectedTextColorResId);
        }
        selectedTextColorResId = SkinCompatHelper.checkResourceId(selectedTextColorResId);
        if (selectedTextColorResId != 0) {
            selectedTextColor = SkinCompatResources.getColor(getContext(), selectedTextColorResId);
        }
        bgColorResId = SkinCompatHelper.checkResourceId(bgColorResId);
        if (bgColorResId != 0) {
            bgColor = SkinCompatResources.getColor(getContext(), bgColorResId);
        }
    }

    @Override
    public void applySkin() {
        refresh();
    }
}
