/*
 * Shows a paged, pull-to-refresh list of lost-and-found entries and opens an entry's detail screen
 * when its row is tapped. Refreshes go through loadData(false), which resets to page 1. Scrolling
 * to the end goes through scheduleLoadMore, which waits briefly and then either asks the presenter
 * for the next page or ends load-more. The presenter reports back through showList, which appends
 * or replaces the rows and updates page and total. It also calls onLoadResult on failure or
 * success. items is the list the adapter was built with, so it is changed in place and the adapter
 * is notified.
 */
package com.torratix.lost_and_found.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.lost_and_found.R;
import com.torratix.lost_and_found.R2;
import com.torratix.lost_and_found.adapter.LostAndFoundAdapter;
import com.torratix.lost_and_found.presenter.LostAndFoundContract;
import com.torratix.lost_and_found.presenter.LostAndFoundListPresenter;
import com.torratix.lost_and_found.bean.HandleLostAndFoundInfo;
import com.torratix.lost_and_found.bean.LostAndFoundInfo;
import com.torratix.lost_and_found.bean.LostAndFoundMultiBean;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LostAndFoundListActivity extends BaseMvpActivity<LostAndFoundListPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, LostAndFoundContract.View2, PtrHandler {

    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.recy)
    RecyclerView mRecy;
    /**
     * Backing list handed to the adapter in initView; showList mutates this same list rather than
     * replacing it.
     */
    private ArrayList<LostAndFoundMultiBean> items = new ArrayList<>();
    /**
     * Next page to request; loadData resets it to 1 on refresh and showList advances it after each
     * page arrives.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Server-reported item count from the latest showList; scheduleLoadMore compares items.size()
     * against it to decide whether another page exists.
     */
    private int total;
    private LostAndFoundAdapter adapter;

    @Override
    protected LostAndFoundListPresenter initPresenter() {
        return createPresenter();
    }

    protected LostAndFoundListPresenter createPresenter() {
        return new LostAndFoundListPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_lost_and_found_list;
    }

    @Override
    public void initView() {
        CategoryManager.inject((Object) this);
        mTvHeaderTitle.setText("失物招领");

        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setHasFixedSize(true);
        adapter = new LostAndFoundAdapter(items);
        mRecy.setAdapter(adapter);

        // Initial fetch runs here, after the adapter exists, so showList has an adapter to notify.
        loadData(false);
    }

    @Override
    public void initOnClick() {
        mPtrFrame.setPtrHandler(this);
        adapter.setOnLoadMoreListener(this, mRecy);
        // The activity itself is the click listener; onClick finishes the screen for the back
        // icon.
        mIfvBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadResult(boolean failed) {
        // A failed result ends a running pull-to-refresh, or else marks load-more as failed;
        // a successful one only ends the pull-to-refresh state.
        if (failed) {
            if (mPtrFrame.isRefreshing()) {
                stopRefresh();
            } else {
                showLoadMoreFail();
            }
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void showList(LostAndFoundInfo lostAndFoundInfo) {
        if (lostAndFoundInfo == null) {
            return;
        }
        // A null or missing response returns above without touching total, page or the loading
        // indicators.
        total = lostAndFoundInfo.getTotal();
        if (lostAndFoundInfo.isLoadMore()) {
            finishLoadMore();
            if (lostAndFoundInfo.getLists() != null) {
                items.addAll(lostAndFoundInfo.getLists());
                adapter.notifyDataSetChanged();
                // The page advances only when rows were delivered, so a load-more with a null list
                // requests the same page again next time.
                page++;
            }
        } else {
            stopRefresh();
            total = lostAndFoundInfo.getTotal();
            if (lostAndFoundInfo.getLists() != null) {
                items.clear();
                items.addAll(lostAndFoundInfo.getLists());
                adapter.setNewData(items);
                // Derives the next page from the row count, e.g. 10 rows with pageSize 10 gives
                // 10/10+1 = 2, while 7 rows gives 7/10+1 = 1.
                page = items.size() / pageSize + 1;
            }
        }
    }

    @Override
    public void showHandleResult(HandleLostAndFoundInfo handleLostAndFoundInfo) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position beyond the list; rows whose getItem() is null are ignored.
        if (items.size() > position) {
            if (items.get(position).getItem() != null) {
                CategoryManager.launchLostAndFoundDetail(items.get(position).getItem().getId());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        scheduleLoadMore();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the library's default check says the content is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData(false);
    }

    private void loadData(boolean loadMore) {
        // A refresh starts over from page 1 with 10 rows per page; a load-more keeps the current
        // page value.
        if (!loadMore) {
            page = 1;
            pageSize = 10;
        }
        mPresenter.getLostAndFoundList(page, pageSize, loadMore);
    }

    private void stopRefresh() {
        // Both helpers check the current state first, so calling them when nothing is in progress
        // does nothing.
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
            adapter.loadMoreEnd();
        }
    }

    private void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Waits briefly, then loads the next page if more items remain, otherwise ends load-more.
     */
    private void scheduleLoadMore() {
        // Single-element array so the flag set inside map can be read later in the subscriber,
        // since anonymous classes can only capture effectively final locals.
        final boolean[] hasMore = new boolean[1];
        // The delay runs on the Schedulers.io() scheduler. Results come back on the main thread, so
        // loadData and the adapter calls touch views there.
        Observable.just(items.size())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer size) throws Exception {
                        // Example: 20 rows and total 35 gives hasMore true, a 1000 ms wait, then
                        // loadData(true); 35 rows and total 35 gives a 500 ms wait, then
                        // loadMoreEnd.
                        hasMore[0] = items.size() < total;
                        return hasMore[0] ? 1000 : 500;
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Integer ms) throws Exception {
                        return Observable.timer(ms, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseConsumer() {

                    @Override
                    public void onNext(Object o) {
                        if (hasMore[0]) {
                            loadData(true);
                        } else {
                            showLoadMoreEnd();
                        }
                    }
                });
    }
}
