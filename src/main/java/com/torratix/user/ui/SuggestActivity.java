/*
 * Lists the user's own feedback below the page header. The list is fetched on every resume, and
 * each item becomes a tappable row that opens SuggestDetailActivity. There is no presenter; the
 * request is made here and bound to the activity's lifecycle.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.user.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈: the type picker (FeedbackTypeView opens the submit screen) above the user's own
 * feedback, each entry opening its detail with replies. The list reloads whenever the screen shows.
 */
public class SuggestActivity extends BaseMvpActivity {
    private LinearLayout mLlMine;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the network call lives in onResume.
        return null;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_headerTitle)).setText("意见反馈");
        mLlMine = findViewById(R.id.ll_my_feedback);
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ifv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on each resume rather than once, so feedback sent from the submit screen appears
        // on return. The request runs on io and delivers on the main thread.
        RetrofitManager.getInstance().create(ApiService.class).getFeedbackList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<FeedbackInfo>() {
                    @Override
                    public void onNext(FeedbackInfo info) {
                        showMine(info);
                    }
                });
    }

    private void showMine(FeedbackInfo info) {
        // Cleared first so each reload replaces the rows; a null item list leaves the section
        // empty.
        mLlMine.removeAllViews();
        if (info.getItems() == null) {
            return;
        }
        for (final FeedbackItemBean item : info.getItems()) {
            TextView row = new TextView(this);
            // The padding values are raw pixels, not dp.
            row.setPadding(24, 16, 24, 16);
            row.setText(item.getContent() + "\n" + AppUtils.formatDate(item.getCreateTime()));
            // The whole item travels under the feedbackItem extra.
            row.setOnClickListener(v -> startActivity(new Intent(this, SuggestDetailActivity.class).putExtra("feedbackItem", item)));
            mLlMine.addView(row);
        }
    }
}
