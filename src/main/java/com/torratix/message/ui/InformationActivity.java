/*
 * Paged list screen for one message type. typeCode picks the header title and is sent with page
 * and pageSize to MessagePresenter.loadMessages, whose results come back through showList or
 * setLoadFailed. The first load and pull-to-refresh restart at page 1. Reaching the list end goes
 * through requestMoreDelayed, which waits and then either asks for the next page or ends load-more
 * by comparing items.size() with the last reported total. Tapping an item may mark it read and
 * then opens it according to its jump type.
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
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.ToastUtils;
import com.torratix.message.R;
import com.torratix.message.R2;
import com.torratix.message.adapter.InformationAdapter;
import com.torratix.message.model.InformationEntry;
import com.torratix.message.model.MessageListData;
import com.torratix.message.presenter.MessageCenterContract;
import com.torratix.message.presenter.MessagePresenter;
import com.torratix.message.util.MessageTypes;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InformationActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MessageCenterContract.View2, PtrHandler {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * Read by initView and loadData; when null or empty, getTypeTitle gives the generic details
     * title.
     */
    String typeCode;
    private InformationAdapter adapter;
    private ArrayList<InformationEntry> items = new ArrayList<>();
    /**
     * One-based page for the next request; reset by loadData(false) and advanced or recomputed by
     * showList.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Total reported by the last showList, compared with items.size() to decide whether more pages
     * exist.
     */
    private int totalCount;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setText(MessageTypes.getTypeTitle(typeCode));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter is given items, and showList refills that same list before notifying the
        // adapter.
        adapter = new InformationAdapter(items);
        mRecyclerView.setAdapter(adapter);

        loadData(false);
    }

    /**
     * A fresh load resets to page 1 with pageSize 10; a load-more keeps the page that showList
     * last set.
     */
    private void loadData(boolean isLoadMore) {
        if (isLoadMore == false) {
            page = 1;
            pageSize = 10;
        }
        ((MessagePresenter) mPresenter).loadMessages(page, pageSize, typeCode, isLoadMore);
    }

    /**
     * Guarded so that calling it when no pull-to-refresh is running does nothing.
     */
    private void finishRefresh() {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    private void finishLoadMore() {
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    private void showLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd(false);
        }
    }

    private void showLoadMoreFail() {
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

    // Waits briefly, then loads the next page or marks the list as fully loaded
    private void requestMoreDelayed() {
        // A one-element array lets the anonymous map step set the flag that onDelayFinished reads
        // once the timer fires.
        final boolean[] hasMore = new boolean[1];
        Observable.just(items.size())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer size) throws Exception {
                        // Compares the live list size with the last total: 20 items of 35 gives
                        // hasMore true and a 1000 ms wait before loading, while 35 of 35 gives
                        // false and a 500 ms wait before ending load-more.
                        hasMore[0] = items.size() < totalCount;
                        return hasMore[0] ? 1000 : 500;
                    }
                }).flatMap(new Function<Integer, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(Integer integer) throws Exception {
                // The timer emits a single Long after the chosen delay; its value is not used.
                return Observable.timer(integer, TimeUnit.MILLISECONDS);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        onDelayFinished((Long) o);
                    }

                    private void onDelayFinished(Long aLong) {
                        if (hasMore[0]) {
                            loadData(true);
                        } else {
                            showLoadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // A position past the end of items, a null entry or a null item ends the tap without any
        // action.
        if (i >= items.size()) {
            return;
        }
        InformationEntry informationEntry = items.get(i);
        if (informationEntry == null) {
            return;
        }
        InformationInfo.ItemsBean informationInfo = informationEntry.getItem();
        if (informationInfo == null) {
            return;
        }

        // Expired items only show a toast; they are neither marked read nor opened.
        if (informationInfo.isEnd()) {
            AppUtils.showToast(getString(R.string.activities_have_expired));
            return;
        }

        String type = informationInfo.getType();
        // Only items with status 1 and type "4" are passed to markAsRead, and the jump below still
        // runs afterwards.
        if (informationInfo.getStatus() == 1 && "4".equals(type)) {
            ((MessagePresenter) mPresenter).markAsRead(informationInfo.getId(), 0);
        }

        // Jump type 0 opens the H5 page when one is set, and otherwise opens the item by its type.
        // Type 1 opens a mini program. Type 2 opens the scheme, or toasts when no installed app
        // handles it.
        switch (informationInfo.getJumpType()) {
            case 0:
                if (TextUtils.isEmpty(informationInfo.getH5())) {
                    // TextUtils.isEmpty is also true for null, so a null type is passed on as "".
                    CategoryManager.openItem(TextUtils.isEmpty(type) ? "" : type, informationInfo);
                } else {
                    CategoryManager.openH5(informationInfo.getH5());
                }
                break;
            case 1:
                AppUtils.openMiniProgram(informationInfo.getWechatOriginalId(), informationInfo.getWechatHomePageUrl(), informationInfo.getMiniprogramType());
                break;
            case 2:
                if (!AppUtils.isAppInstalled(AppUtils.getAppContext(), informationInfo.getScheme())) {
                    ToastUtils.show(AppUtils.getAppContext(), "未安装该App");
                } else {
                    AppUtils.openScheme(AppUtils.getAppContext(), informationInfo.getScheme());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the pull-to-refresh library's default check of whether the content can be
        // pulled down.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData(false);
    }

    @Override
    public void setLoadFailed(boolean isLoadMore) {
        // A failed page load marks the load-more footer failed; a failed first load or refresh
        // only stops the refresh header.
        if (isLoadMore) {
            showLoadMoreFail();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void showList(MessageListData messageListData) {
        // A null result leaves the list, the page and both indicators untouched.
        if (messageListData == null) {
            return;
        }
        // Set before the null check on items, so the total is updated even when no items arrive.
        totalCount = messageListData.getTotal();
        // Both branches replace the list with the returned items rather than append, and each
        // stops only one indicator: the load-more footer here, the refresh header below.
        if (messageListData.getMore()) {
            finishLoadMore();
            if (messageListData.getItems() != null) {
                this.items.clear();
                this.items.addAll(messageListData.getItems());
                adapter.notifyDataSetChanged();
                // Advances by one page for each result in this branch that carries items.
                page++;
            }
        } else {
            finishRefresh();
            totalCount = messageListData.getTotal();
            if (messageListData.getItems() != null) {
                this.items.clear();
                this.items.addAll(messageListData.getItems());
                adapter.setNewData(items);
                // Derives the next page from what is loaded: 23 items with pageSize 10 give 23 /
                // 10 + 1 = 3.
                page = items.size() / pageSize + 1;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Goes through the delayed size check instead of loading at once.
        requestMoreDelayed();
    }

    @Override
    public void finish() {
        // Every close, including the back icon, returns RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }
}
