/*
 * Shows a horizontal settings row inflated from layout_personal_entry. The constructor binds the
 * children with ButterKnife, then reads the PersonalEntryView attributes to set the title,
 * description, icon-font glyph, image icon and arrow. The later setters change only the
 * description text, its colour and the arrow.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;

/**
 * 设置 / 关于页面的一行入口：左侧图标、标题、右侧说明和箭头。
 */
public class PersonalEntryView extends LinearLayout {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R2.id.left_icon)
    IconFontView mLeftIcon;
    @BindView(R2.id.tv_des)
    TextView mTvDes;

    public PersonalEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_personal_entry, this);
        // Binding must follow the inflate, because the bound views are the inflated children.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonalEntryView);
        mTvTitle.setText(a.getString(R.styleable.PersonalEntryView_entry_title));
        mTvDes.setText(a.getString(R.styleable.PersonalEntryView_entry_des));
        String leftIcon = a.getString(R.styleable.PersonalEntryView_entry_leftIcon);
        mLeftIcon.setText(leftIcon);
        // The glyph shows only for non-empty attribute text; otherwise it is GONE and takes no
        // space.
        mLeftIcon.setVisibility(TextUtils.isEmpty(leftIcon) ? GONE : VISIBLE);
        // A value of 0 means no icon attribute was given, so the image stays unset and hidden.
        int icon = a.getResourceId(R.styleable.PersonalEntryView_entry_icon, 0);
        if (icon != 0) {
            mIvIcon.setImageResource(icon);
        }
        mIvIcon.setVisibility(icon == 0 ? GONE : VISIBLE);
        // The arrow shows when the attribute is absent.
        setIsShowRightArrow(a.getBoolean(R.styleable.PersonalEntryView_entry_showArrow, true));
        // The array is recycled only after every attribute has been read from it.
        a.recycle();
    }

    public void setRightDesColor(int colorRes) {
        // colorRes is a colour resource id, not a colour value, and is resolved through this
        // view's resources.
        mTvDes.setTextColor(getResources().getColor(colorRes));
    }

    public void setIsShowRightArrow(boolean show) {
        mIvArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDes(String des) {
        mTvDes.setText(des);
    }
}
