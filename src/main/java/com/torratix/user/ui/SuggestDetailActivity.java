/*
 * Shows one feedback entry with its reply thread and lets the user send a follow-up reply.
 * initView builds a reply list whose adapter shares the replys list, adds the entry as a header
 * and an empty-state footer, shows and marks the entry, then asks FeedbackPresenter to reload it.
 * Presenter callbacks refill the list through showFeedback. Replies typed in ReplyDialogFragment
 * come back as ReplyEvent over EventBus, registered only between onStart and onStop.
 */
package com.torratix.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.FeedbackItemBean;
import com.torratix.dtcommon.event.ReplyEvent;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.account.FeedbackContract;
import com.torratix.user.account.FeedbackPresenter;
import com.torratix.user.adapter.FeedbackReplyAdapter;
import com.torratix.user.ui.view.FeedbackDetailHeaderView;
import com.torratix.user.ui.view.ReplyDialogFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SuggestDetailActivity extends BaseMvpActivity implements FeedbackContract.FeedbackView, PtrHandler {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;

    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;

    @BindView(R2.id.recy_reply)
    RecyclerView mRecyReply;

    @BindView(R2.id.rl_ask_tip)
    RelativeLayout mRlAskTip;

    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    FeedbackItemBean feedbackItem;

    private FeedbackDetailHeaderView headerView;

    private FeedbackReplyAdapter replyAdapter;

    /**
     * Shared by reference with replyAdapter; showFeedback refills it in place, so the adapter sees
     * new rows after notifyDataSetChanged.
     */
    List<FeedbackItemBean.ReplysBean> replys = new ArrayList<>();

    /**
     * Latest dialog text, sent or not; it is handed to the next dialog so the reply can be edited
     * again, and cleared only when a send succeeds.
     */
    private String oldReply = "";

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setText(getResources().getString(R.string.suggest_detail));
        replyAdapter = new FeedbackReplyAdapter(replys);
        mRecyReply.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));

        headerView = new FeedbackDetailHeaderView(this);
        replyAdapter.addHeaderView(headerView);

        ViewEmpty viewEmpty = new ViewEmpty(AppUtils.getContext());
        replyAdapter.addFooterView(viewEmpty);

        mRecyReply.setAdapter(replyAdapter);
        // Shows the entry already held before the network reload; both this and markAsRead do
        // nothing when feedbackItem is null.
        showFeedback(feedbackItem);
        markAsRead(feedbackItem);
        if (feedbackItem != null) {
            ((FeedbackPresenter) mPresenter).loadFeedback(feedbackItem.getId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so reply events arrive only while the activity is
        // started.
        EventBus.getDefault().register((Object) this);
    }

    private void showFeedback(FeedbackItemBean bean) {
        if (bean == null) {
            return;
        }
        // The ask-tip bar, which opens the reply dialog, is hidden while replyStatus is 0 and
        // shown for any other value.
        mRlAskTip.setVisibility(bean.getReplyStatus() == 0 ? View.GONE : View.VISIBLE);
        headerView.setData(bean);
        // A bean with no reply list leaves the current rows as they are instead of clearing them.
        if (bean.getReplys() != null) {
            replys.clear();
            replys.addAll(bean.getReplys());
            replyAdapter.notifyDataSetChanged();
        }
    }

    // Items with status 1 are reported back to the presenter with status 2
    private void markAsRead(FeedbackItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        if (1 == itemBean.getStatus()) {
            ((FeedbackPresenter) mPresenter).rateFeedback(itemBean.getId(), 2);
        }
    }


    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mRlAskTip.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.rl_ask_tip) {
            showAskDialog();
        }
    }

    private void sendReply(String content) {
        if (feedbackItem == null) {
            return;
        }
        ArrayMap<String, String> replyItem = new ArrayMap<>();
        // Parameters are strings, so the numeric id is converted here.
        replyItem.put("feedbackId", String.valueOf(feedbackItem.getId()));
        replyItem.put("reply", content);
        ((FeedbackPresenter) mPresenter).submitFeedback(replyItem);
    }

    private ReplyDialogFragment askDialog;

    private void showAskDialog() {
        askDialog = new ReplyDialogFragment();
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty treats null as empty, so a null oldReply reaches the dialog as ""
        // while a draft such as "hi" passes unchanged.
        String dialogContent = (!TextUtils.isEmpty(oldReply)) ? oldReply : "";
        bundle.putString("oldReply", dialogContent);
        askDialog.setArguments(bundle);
        askDialog.show(getSupportFragmentManager(), "ask");
    }

    @Override
    public void showFeedbackItem(FeedbackItemBean itemBean, boolean isSendSuccess) {
        // Success clears the draft so the next dialog opens blank; on failure "hi" would be
        // offered again.
        oldReply = (isSendSuccess) ? "" : oldReply;
        showFeedback(itemBean);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showLoadError() {
        finishRefresh();
    }

    @Override
    public void hideLoading() {
        finishRefresh();
    }

    /**
     * Only acts while the frame is refreshing, so a load started from initView leaves the frame
     * untouched.
     */
    private void finishRefresh() {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * Stores the text whether or not the user chose to send; only events flagged as send submit
     * it.
     */
    @Subscribe
    public void onEventMainThread(ReplyEvent replyEvent) {
        oldReply = replyEvent.getReply();
        if (replyEvent.isSend()) {
            sendReply(replyEvent.getReply());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the reply list is scrolled to its top, per the library's
        // default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads the same entry; hideLoading or showLoadError later ends the refresh.
        if (feedbackItem != null) {
            ((FeedbackPresenter) mPresenter).loadFeedback(feedbackItem.getId());
        }
    }
}
