/*
 * Message center screen listing the category entries held by MessagePresenter2. The adapter is
 * built on the presenter's own list, so showEntries only stops the refresh and load-more
 * indicators and redraws; the data is already in place. Entries are reloaded on every onResume and
 * on pull-to-refresh, and any load-more request is answered by ending load-more. A tapped entry
 * opens the category named by its title code, with code "4" first gated on a permission request
 * when the user is a tourist.
 */
package com.torratix.message.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.message.R;
import com.torratix.message.R2;
import com.torratix.message.adapter.MessageAdapter;
import com.torratix.message.model.MessageEntry;
import com.torratix.message.presenter.MessageListContract;
import com.torratix.message.presenter.MessagePresenter2;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;

public class MessageActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MessageListContract.View2, PtrHandler {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    private MessageAdapter adapter;
    private int pageSize = 10;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter receives this activity as its View2, so loadEntries results come back through
     * showEntries.
     */
    protected MessagePresenter2 createPresenter() {
        return new MessagePresenter2(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setText("消息通知");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter shares the presenter's list reference, which works because MessagePresenter2
        // only clears and refills that list.
        adapter = new MessageAdapter(((MessagePresenter2) mPresenter).getMessages());
        mRecyclerView.setAdapter(adapter);
    }

    private void refreshMessages() {
        ((MessagePresenter2) mPresenter).loadEntries();
    }

    /**
     * Reloading here fetches the entries when the screen first appears and again whenever it
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }

    private void finishRefresh() {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * Guarded so it only completes a load-more that is actually running.
     */
    private void stopLoadMore() {
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    private void endLoadMore() {
        if (adapter != null) {
            adapter.loadMoreEnd(false);
        }
    }

    private void failLoadMore() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initOnClick() {
        mPtrFrame.setPtrHandler(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mIfvBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    private void handleLoadMoreEnd(){
        endLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Reads through getMessages, the same list the adapter shows, so positions line up with
        // the displayed rows.
        if (position >= ((MessagePresenter2) mPresenter).getMessages().size()) {
            return;
        }
        final MessageEntry informationEntry = ((MessagePresenter2) mPresenter).getMessages().get(position);
        if (informationEntry == null) {
            return;
        }

        // "4" is the title code MessagePresenter2 gives the personal-message entry; only that
        // entry goes through the check below.
        if (!TextUtils.isEmpty(informationEntry.getTitle()) && informationEntry.getTitle().equals("4")) {
            Observable.just(((MessagePresenter2) mPresenter).isTourist())
                    .flatMap(
                            new Function<Boolean, ObservableSource<Boolean>>() {

                                @Override
                                public ObservableSource<Boolean> apply(Boolean isTourist)
                                        throws Exception {
                                    // Tourists must grant the requested permissions, mapped to
                                    // isGranted; other users get true at once without a request.
                                    if (isTourist) {
                                        return CategoryManager.requestPermissions()
                                                .map(new Function<PermissionResult, Boolean>() {
                                                    @Override
                                                    public Boolean apply(PermissionResult permissionResult)
                                                            throws Exception {
                                                        return permissionResult.isGranted();
                                                    }
                                                });
                                    } else {
                                        return Observable.just(true);

                                    }
                                }
                            }
                    )
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object o) {
                            onResolved((Boolean) o);
                        }

                        void onResolved(Boolean canOpen) {
                            // A false result, such as a denied permission, ends the tap without
                            // opening anything.
                            if (!canOpen) {
                                return;
                            }
                            // The title code is passed as the category key, so the personal entry
                            // opens category "4".
                            CategoryManager.openCategory(String.valueOf(informationEntry.getTitle()));
                        }
                    });
        } else {
            // Every other entry, such as codes "5" and "3", opens directly with no check.
            CategoryManager.openCategory(String.valueOf(informationEntry.getTitle()));
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh reloads the same way as onResume; the header is stopped when showEntries
        // runs.
        refreshMessages();
    }

    @Override
    public void showEntries(ArrayList<MessageEntry> messageEntries) {
        // The presenter has already refilled the shared list before calling this, so only the
        // indicators and the redraw remain.
        if (messageEntries == null) {
            return;
        }
        stopLoadMore();
        finishRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // The entries are never paged, so any load-more request ends at once.
        handleLoadMoreEnd();
    }

    @Override
    public void finish() {
        // Every close, including the back icon, returns RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }
}
