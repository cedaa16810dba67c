/*
 * Shows notice titles in a scrolling marquee, with an optional close icon, inside a layout
 * inflated into this view whose children ButterKnife binds during construction. The marquee_type
 * XML attribute is read once in init and sets the close icon's visibility, the background colour
 * and the text colour. Callers supply data through setBuslineNotice or setHomeNotice. The bus-line
 * path first queries the local notice table and stays hidden if a row with that notice id exists.
 * Tapping the close icon hides the view and, when a bus-line notice is held in the shared notice
 * field, passes its id to the close listener.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;
import com.torratix.dtcommon.greendao.gen.BuslineNoticeEntityDao;
import com.torratix.dtcommon.utils.AppUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeLayout extends ConstraintLayout {

    /**
     * Values of the marquee_type attribute; any other value hides the close icon but still takes
     * the non-plain background and text colours.
     */
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_CLOSABLE = 1;

    @BindView(R2.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.root)
    ConstraintLayout mRoot;

    /**
     * Holds the last value given to setBuslineNotice; setHomeNotice does not touch it, so dismiss
     * reports whichever bus-line notice was set before, or nothing if it is null.
     */
    private BuslineNoticeInfo.ItemBean notice;
    private OnCloseClickListener closeListener;

    /**
     * Stays TYPE_PLAIN when the view is built in code, because attrs is null and init skips the
     * attribute read.
     */
    private int type = TYPE_PLAIN;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init needs the constructed view, since it inflates children into this and binds the
        // fields every public method relies on.
        init(context, attrs);
    }

    /**
     * Overrides the visibility that init chose from the type, for example showing the close icon
     * on a plain marquee.
     */
    public void setCloseVisibility(int visibility) {
        mIvClose.setVisibility(visibility);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children here, and ButterKnife.bind must
        // run before the views are touched below.
        View view = View.inflate(context, R.layout.layout_marquee_textview, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            type = ta.getInt(R.styleable.MarqueeLayout_marquee_type, TYPE_PLAIN);
            ta.recycle();
        }
        // With type 1 the close icon is shown and the second colour resource of each pair is used;
        // with type 0 the icon is GONE and the first is used.
        mIvClose.setVisibility(type == TYPE_CLOSABLE ? VISIBLE : GONE);
        mRoot.setBackgroundColor(AppUtils.getContext().getResources().getColor(type == TYPE_PLAIN
                ? R.color.C00000000 : R.color.CFFF4E0));
        mMarqueeView.setTextColor(AppUtils.getContext().getResources().getColor(type == TYPE_PLAIN
                ? R.color.CDF8D00 : R.color.CD39030));
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setTextColor(@ColorInt int color){
        mMarqueeView.setTextColor(color);
    }

    /**
     * Hides the view in every case, but the listener is called only when a bus-line notice is
     * held.
     */
    private void dismiss() {
        setVisibility(GONE);
        if (notice == null) {
            return;
        }
        if (closeListener != null) {
            closeListener.onNoticeClosed(notice.getId());
        }
    }

    /**
     * The argument is a container: its own id is checked against the closed-notice table and later
     * reported on close, while its child list supplies the titles.
     */
    public void setBuslineNotice(BuslineNoticeInfo.ItemBean notice) {
        this.notice = notice;
        if (notice == null) {
            setVisibility(GONE);
        } else {
            int noticeId = notice.getId();
            // 已关闭过的公告不再显示
            List<BuslineNoticeEntity> list = BaseApplication.getInstance().getDaoSession().getBuslineNoticeEntityDao()
                    .queryBuilder().where(BuslineNoticeEntityDao.Properties.NoticeId.eq(noticeId))
                    .list();
            // A matching row means this id was closed before, so the view stays hidden and the
            // marquee is not restarted.
            if (list != null && !list.isEmpty()) {
                setVisibility(GONE);
                return;
            }

            List<BuslineNoticeInfo.ItemBean> notices = notice.getNotices();
            boolean isEmpty = notices == null || notices.isEmpty();
            // The view is visible only when there is at least one child notice; with an empty list
            // the marquee keeps its old content but stays hidden.
            setVisibility(isEmpty ? GONE : VISIBLE);
            if (!isEmpty) {
                List<String> mTitles = new ArrayList<>();
                for (BuslineNoticeInfo.ItemBean item : notices) {
                    mTitles.add(item.getTitle());
                }
                // The titles are shown in the order of the child list.
                mMarqueeView.startWithList(mTitles);
            }
        }
    }

    /**
     * Follows the same steps as setBuslineNotice, but without the closed-notice check and without
     * storing the notice, so closing afterwards does not report this notice.
     */
    public void setHomeNotice(HomeNoticeInfo.ItemBean notice) {
        if (notice == null) {
            setVisibility(GONE);
        } else {
            List<HomeNoticeInfo.ItemBean> notices = notice.getNotices();
            boolean isEmpty = notices == null || notices.isEmpty();
            setVisibility(isEmpty ? GONE : VISIBLE);
            if (!isEmpty) {
                List<String> mTitles = new ArrayList<>();
                for (HomeNoticeInfo.ItemBean item : notices) {
                    mTitles.add(item.getTitle());
                }
                mMarqueeView.startWithList(mTitles);
            }
        }
    }

    public void setOnMarqueeClickListener(MarqueeView.OnItemClickListener listener) {
        mMarqueeView.setOnItemClickListener(listener);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Called by dismiss with the id of the container notice passed to setBuslineNotice.
     */
    public interface OnCloseClickListener {

        void onNoticeClosed(int noticeId);

    }

}
