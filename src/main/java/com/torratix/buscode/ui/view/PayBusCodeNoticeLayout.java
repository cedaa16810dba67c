/*
 * Shows a closable strip of scrolling notice texts and opens a notice's link when its line is
 * tapped. setBuslineNotice stores the list, shows or hides the strip, and feeds each notice's
 * content to the marquee in list order. As a result, marquee positions index the same list that
 * the click handler reads. Tapping the close icon hides the strip and, only while notices are
 * present, tells the registered close listener.
 */
package com.torratix.buscode.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.buscode.R2;
import com.torratix.buscode.bean.PayBusCodeNotice;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class PayBusCodeNoticeLayout extends ConstraintLayout {

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    @BindView(R2.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.root)
    ConstraintLayout mRoot;

    List<PayBusCodeNotice> notices = new ArrayList<>();

    public PayBusCodeNoticeLayout(Context context) {
        this(context, null);
    }

    public PayBusCodeNoticeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with null attributes and zero style, so initView
     * runs once whichever constructor is used.
     */
    public PayBusCodeNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Overrides the visible state that initView gives the close icon.
     */
    public void setCloseVisibility(int visibility) {
        mIvClose.setVisibility(visibility);
    }

    private void initView(final Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_marquee_textview, this);
        // View.inflate with this as root attaches the layout and returns this view, so the bound
        // views are its own children.
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            typedArray.recycle();
        }
        mIvClose.setVisibility(VISIBLE);
        mRoot.setBackgroundColor(AppUtils.getContext().getResources().getColor(R.color.CFFF4E0));

        mMarqueeView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.CD39030));
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The size check skips positions the current list does not cover, and a notice
                // without a jump URL does nothing; e.g. with two notices where the second has an
                // empty URL, tapping position 1 opens nothing.
                if (notices.size() > position && !TextUtils.isEmpty(notices.get(position).getJumpUrl())) {
                    CategoryManager.openUrl(notices.get(position).getJumpUrl(), true);
                }
            }
        });
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        hide();
    }

    public void setTextColor(int textColor) {
        mMarqueeView.setTextColor(textColor);
    }

    private void hide() {
        setVisibility(View.GONE);
        // The strip is hidden in every case, but the listener is told only when it is set and the
        // list is non-null and non-empty.
        if (notices != null && notices.size() != 0 && closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    public void setBuslineNotice(List<PayBusCodeNotice> noticeList) {
        notices = noticeList;
        boolean isShow = noticeList != null && !noticeList.isEmpty();
        // A null or empty list hides the strip and leaves the marquee's earlier items as they
        // were.
        setVisibility(isShow ? VISIBLE : View.GONE);
        if (isShow) {
            List<String> infos = new ArrayList<>();
            for (PayBusCodeNotice noticesInfo : noticeList) {
                infos.add(noticesInfo.getContent());
            }
            mMarqueeView.startWithList(infos);
        }
    }

    /**
     * Set by setOnCloseClickListener and read only in hide(); may stay null.
     */
    private OnCloseClickListener closeListener;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.closeListener = onCloseClickListener;
    }
}
