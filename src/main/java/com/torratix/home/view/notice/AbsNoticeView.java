/*
 * Shows the home notice strip. The view starts hidden, and initData asks a view model for the
 * notice. The LiveData observer shows the marquee only when the answer holds at least one notice.
 * The Builder copies the close flag and the click listener onto the view after construction. Close
 * is read when a notice arrives and the listener on each tap. Taps on the strip and on any
 * scrolling item reach the same listener, while the close button only hides the view.
 */
package com.torratix.home.view.notice;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dynamic.base.BaseBuilder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.home.service.HomeModuleService;
import com.torratix.ride_ui.R;

/**
 * 首页公告：滚动显示公告标题，可关闭（setClose），点击进入公告栏目
 */
public class AbsNoticeView extends BaseDynamicView {

    private MarqueeLayout marqueeLayout;
    private boolean close;
    private OnNoticeClickListener clickListener;

    public AbsNoticeView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_notice;
    }

    @Override
    public void initView() {
        marqueeLayout = findViewById(R.id.marqueeLayout);
        // The whole strip and each marquee item both route to onClick, so the caller gets one kind
        // of tap whatever was hit.
        marqueeLayout.setOnClickListener(this);
        marqueeLayout.setOnMarqueeClickListener((position, textView) -> onClick(marqueeLayout));
        // Closing only hides this view and stores nothing, so a later notice passed to the
        // observer makes it visible again.
        marqueeLayout.setOnCloseClickListener(id -> setVisibility(GONE));
        // Stays hidden until data shows there is something to display, so an empty or failed load
        // never leaves a blank strip.
        setVisibility(GONE);
    }

    @Override
    protected void initData() {
        NoticeViewModel viewModel = getViewModel(NoticeViewModel.class);
        viewModel.notice.observe(lifecycleOwner, new Observer<HomeNoticeInfo.ItemBean>() {
            @Override
            public void onChanged(HomeNoticeInfo.ItemBean notice) {
                // A null item, a null list and an empty list all count as empty and hide the
                // strip.
                boolean empty = notice == null || notice.getNotices() == null || notice.getNotices().isEmpty();
                setVisibility(empty ? GONE : VISIBLE);
                if (!empty) {
                    // close is read here and not at build time, so it must be set before the
                    // notice arrives; true shows the close button.
                    marqueeLayout.setCloseVisibility(close ? VISIBLE : GONE);
                    marqueeLayout.setHomeNotice(notice);
                }
            }
        });
        // Each call sends one request, and its answer reaches the observer above through notice.
        viewModel.load();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        if (clickListener != null) {
            clickListener.onNoticeClick(v);
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(View view);
    }

    public static class NoticeViewModel extends BaseViewModel {
        /**
         * Holds the latest notice item and is written only in onNext, so it keeps its old value
         * when no answer comes.
         */
        final MutableLiveData<HomeNoticeInfo.ItemBean> notice = new MutableLiveData<>();

        void load() {
            RetrofitManager.getInstance().create(HomeModuleService.class).getHomeNotices()
                    .compose(rxSchedulerHelper())
                    .subscribe(new BaseConsumer<HomeNoticeInfo.ItemBean>() {
                        @Override
                        public void onNext(HomeNoticeInfo.ItemBean item) {
                            // setValue is LiveData's main-thread setter, so this relies on
                            // rxSchedulerHelper delivering results on the main thread.
                            notice.setValue(item);
                        }
                    });
        }
    }

    public static class Builder extends BaseBuilder {
        private boolean close;
        private OnNoticeClickListener clickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setClose(boolean close) {
            this.close = close;
            return this;
        }

        public Builder setClickListener(OnNoticeClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public AbsNoticeView build() {
            AbsNoticeView view = new AbsNoticeView(mContext);
            // A style of 0 or less keeps the view's default style.
            if (style > 0) {
                view.setStyle(style);
            }
            // These fields are assigned after the constructor, so any code the constructor runs
            // sees their defaults, false and null.
            view.close = close;
            view.clickListener = clickListener;
            return view;
        }
    }
}
