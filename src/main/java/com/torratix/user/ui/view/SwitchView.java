/*
 * A compound view with a title and a Switch, configured from XML attributes, that forwards toggle
 * events to one optional outside listener. Construction reads the title and the starting state,
 * inflates the layout into itself and binds the two children. After that, the switch's changes
 * flow through onCheckedChanged to checkedChangeListener.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.user.R;

public class SwitchView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    @BindView(3608)
    Switch mSwitch;
    @BindView(3885)
    TextView tvTitle;
    /**
     * Holds a single receiver: setting a new one replaces the old, and null stops forwarding.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation and binding must come before the setters below, because tvTitle and mSwitch stay
     * null until ButterKnife fills them. A missing title attribute gives null text, and a missing
     * checked attribute means off.
     */
    private void init(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchView);
        String string = attributes.getString(R.styleable.SwitchView_switchView_title);
        boolean checked = attributes.getBoolean(R.styleable.SwitchView_switchView_checked, false);
        inflate(context, R.layout.layout_view_switch, this);
        ButterKnife.bind(this);
        tvTitle.setText(string);
        mSwitch.setChecked(checked);
        // The listener is registered after the initial setChecked, so the starting state from XML
        // never reaches the outside listener.
        mSwitch.setOnCheckedChangeListener(this);
        attributes.recycle();
    }

    /**
     * When this actually changes the state, the change passes through onCheckedChanged and so
     * reaches the outside listener.
     */
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.checkedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
