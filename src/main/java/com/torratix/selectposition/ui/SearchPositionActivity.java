/*
 * Search screen for choosing a position. Typed text runs presenter searches, and an empty box
 * shows search history. The screen ends with the chosen ItemsBean, sent back as JSON under
 * "intent_forresult_info", when the user picks a result, a history entry, their own location or a
 * point from the map picker. The presenter is created with this activity as its view and calls
 * back through toggleLoading, showSearchResults, showSearchHistory and onPositionSelected.
 * EventBus registration in initView is paired with unregistration in onDestroy. The keyboard is
 * shown on resume and hidden on pause, on list scrolls, before dialogs and on several selections.
 */
package com.torratix.selectposition.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo.ItemsBean;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.event.HistoryChangedEvent;
import com.torratix.dtcommon.impl.DtSearchBarListener;
import com.torratix.dtcommon.impl.DtSearchViewListener;
import com.torratix.dtcommon.impl.OnDialogClickListener;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon.ui.view.PublicDialog;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.selectposition.R;
import com.torratix.selectposition.R2;
import com.torratix.selectposition.presenter.SearchPositionPresenter;
import com.torratix.selectposition.presenter.SelectPositionContract;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPositionActivity extends BaseMvpActivity<SearchPositionPresenter> implements DtSearchBarListener, DtSearchViewListener, SelectPositionContract.SelectPositionView {
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R2.id.dtSearchBar)
    DtSearchBar dtSearchBar;
    @BindView(R2.id.view_my_position)
    View mViewMyPosition;
    @BindView(R2.id.view_map_select_position)
    View mViewMapSelectPosition;
    @BindView(R2.id.dtSearchView)
    DtSearchView dtSearchView;
    @BindView(R2.id.view_divider)
    View mViewDivider;

    /**
     * Delegates to createPresenter, which a subclass can override to supply another
     * SearchPositionPresenter built with this view.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected SearchPositionPresenter createPresenter() {
        return new SearchPositionPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_position;
    }

    /**
     * Relies on mPresenter already existing, because setActivity and the history request are both
     * called here. The EventBus registration made here is removed in onDestroy.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mViewDivider.setVisibility(View.GONE);

        //修改状态栏高度
        ConstraintLayout constraintLayout = findViewById(com.torratix.dtcommon.R.id.layout_search_header);
        // The header is looked up by a dtcommon id and may be absent from this layout. It is
        // padded down by the status bar height only when AppUtils reports a value other than -1.
        if (constraintLayout != null) {
            int statusBarHeight = AppUtils.getStatusBarHeight(this);
            if (statusBarHeight != -1) {
                constraintLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }

        mPresenter.setActivity(this);

        //请求搜索记录
        requestHistory();

        observeSearchInput();
    }

    /**
     * dtSearchView 发出非0值时隐藏键盘
     */
    private void observeSearchInput() {
        // RecyclerView scroll state 0 is idle. Any other state, such as dragging or settling,
        // hides the keyboard, and the subscription ends with the activity's lifecycle.
        RxRecyclerView.scrollStateChanges(dtSearchView)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer != 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object obj) {
                        hideSearchKeyboard((Integer) obj);
                    }

                    // The state value is unused; every non-idle state has the same effect.
                    public void hideSearchKeyboard(Integer integer) {
                        dtSearchBar.hideKeyboard();
                    }
                });
    }

    /**
     * Cancel, my-position and map-select clicks all go to onClick below. The search view and the
     * search bar report item, long-click and text events through the listener methods further
     * down.
     */
    @Override
    public void initOnClick() {
        mTvCancel.setOnClickListener(this);
        mViewMapSelectPosition.setOnClickListener(this);
        mViewMyPosition.setOnClickListener(this);

        dtSearchView.setDtSearchViewListener(this);
        dtSearchBar.setDtSearchBarListener(this);
    }

    private void requestHistory() {
        mPresenter.getSearchHistory();
    }

    /**
     * Together with onResume, this keeps the keyboard tied to visibility: hidden when the screen
     * pauses, shown again when it resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dtSearchBar.hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dtSearchBar.showKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onSearchSubmit(String query) {
        search(query);
    }

    /**
     * Cancel closes the screen without setting a result. My position goes through the location
     * permission check first.
     */
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.view_my_position) {
            AppUtils.onEvent("TransMyPosition");
            checkLocationPermission();
        } else if (id == R.id.view_map_select_position) {
            AppUtils.onEvent("TransMapSelectPosition");
            // The map picker's result is used only when it reports success with non-empty data.
            // That data is parsed as ItemsBean JSON and returned as this screen's result.
            CategoryManager.openMapSelectPosition()
                    .filter(new Predicate<PermissionResult>() {
                        @Override
                        public boolean test(PermissionResult permissionResult) throws Exception {
                            return hasLocationPermission(permissionResult);
                        }
                    })
                    .map(new Function<PermissionResult, ItemsBean>() {
                        @Override
                        public ItemsBean apply(PermissionResult permissionResult) throws Exception {
                            return parseItem(permissionResult);
                        }
                    })
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object obj) {
                            onBeanReceived((ItemsBean) obj);
                        }

                        public void onBeanReceived(ItemsBean bean) {
                            finishWithResult(bean);
                        }

                    });
        }
    }

    /**
     * Runs only after hasLocationPermission has passed, so data is non-empty. A Gson parse
     * exception ends the stream instead of producing a bean.
     */
    private static ItemsBean parseItem(PermissionResult permissionResult) throws Exception {
        String data = permissionResult.getData();
        return new Gson().fromJson(data, ItemsBean.class);
    }

    /**
     * True only when the result reports success and its data is non-empty. For example, a
     * successful result with empty data is dropped by the filter.
     */
    private static boolean hasLocationPermission(PermissionResult permissionResult) throws Exception {
        if (permissionResult.isSuccess() && !TextUtils.isEmpty(permissionResult.getData())) {
            return true;
        }
        return false;
    }

    /**
     * 检测定位权限，定位到我的位置
     */
    private void checkLocationPermission() {
        // The result data is JSON for a PermissionStatus. HAVE_PERMISSION hides the keyboard and
        // asks the presenter for the current location. CANCEL_PERMISSION only logs, and any other
        // status does nothing.
        RxPagePermissions.requestLocation()
                .map(new Function<PermissionResult, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionResult permissionResult) throws Exception {
                        return parseStatus(permissionResult);
                    }

                    public PermissionStatus parseStatus(PermissionResult permissionResult) throws Exception {
                        return new Gson().fromJson(permissionResult.getData(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object obj) {
                        handlePermission((PermissionStatus) obj);
                    }

                    public void handlePermission(PermissionStatus permissionStatus) {
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            LogUtils.log("SelectPositionActivity", "有定位权限");
                            dtSearchBar.hideKeyboard();
                            mPresenter.requestMyLocation();
                        } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                            LogUtils.log("SelectPositionActivity", "无定位权限");
                        }
                    }
                });
    }


    public void search(String query) {
        mPresenter.search(query);
    }

    /**
     * Lets the presenter drive the base activity's shared progress dialog.
     */
    @Override
    public void toggleLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * Marks the bean in place as the user's own position before returning it.
     */
    @Override
    public void onPositionSelected(ItemsBean itemsBean) {
        itemsBean.setMyPosition(true);
        finishWithResult(itemsBean);
    }

    @Override
    public void showSearchResults(ArrayList<SearchMultiBean> data) {
        dtSearchView.setData(data);
    }

    /**
     * Passes the search view to the presenter's bindSearchView. Nothing happens if the view is not
     * bound.
     */
    @Override
    public void showSearchHistory() {
        if (dtSearchView != null) {
            mPresenter.bindSearchView(dtSearchView);
        }
    }

    /**
     * A null bean leaves the screen open with no result set.
     */
    private void finishWithResult(ItemsBean itemsBean) {
        if (itemsBean == null)
            return;

        Intent intent = new Intent();
        intent.putExtra("intent_forresult_info", new Gson().toJson(itemsBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<SearchMultiBean> data = (ArrayList<SearchMultiBean>) adapter.getData();
        // Returns without action if the adapter has no data or the position lies past its end.
        if (data == null || position >= data.size()) {
            return;
        }

        SearchMultiBean item = data.get(position);
        if (item == null) {
            return;
        }

        // Types 4 and 18 go to the POI handler. Types 9, 15, 16 and 17 go to the history handler.
        // Type 10 asks to clear all history, and type 14 passes the clicked view to the
        // presenter's ad handler. Other types do nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 4:
            case 18:
                AppUtils.onEvent("TransItemClick");
                handlePoiItem(item.getPoiItem());
                break;
            case 9:
            case 15:
            case 16:
            case 17:
                AppUtils.onEvent("TransHistoryClick");
                handleHistoryItem(item.getHistoryItem());
                break;
            case 10:
                AppUtils.onEvent("TransHistoryClear");
                confirmClearHistory();
                break;
            case 14:
                AppUtils.onEvent("AdvertTransSearchHistoryAd");
                mPresenter.onAdClick(view);
            default:
                break;
        }
    }

    /**
     * 删除历史记录前的确认弹窗
     */
    private void confirmClearHistory() {
        dtSearchBar.hideKeyboard();
        final PublicDialog publicDialog;
        // The title is the clear-all prompt and the message is empty. Only confirm clears history;
        // cancel just closes the dialog.
        publicDialog = new PublicDialog(
                this,
                -1,
                getString(R.string.clear_all_history),
                "",
                getString(R.string.clear_all),
                getString(R.string.cancel), null, new OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                //删除历史记录
                mPresenter.clearHistory();
            }

            @Override
            public void onCancel(View view) {
                //关闭
            }
        });
        publicDialog.show();
    }

    /**
     * An entry with no extra info is plain text, and that text is put back into the search bar.
     */
    private void handleHistoryItem(final HistoryInfo.ItemsBean historyItem) {
        dtSearchBar.hideKeyboard();
        if (historyItem == null) {
            return;
        }

        String info = historyItem.getInfo();
        if (TextUtils.isEmpty(info)) {
            dtSearchBar.setSearchText(historyItem.getContent());
        } else {
            HistoryExtraBean historyExtraBean = new Gson().fromJson(info, HistoryExtraBean.class);
            if (historyExtraBean == null) {
                return;
            }

            // Info is HistoryExtraBean JSON. Type 3 returns the stored coordinates at once. Type
            // 1003 records the POI, then returns its coordinates. Types 1001 and 1002 record the
            // line or station and refill the search text. Any other type only refills the text.
            if (historyExtraBean.getType() == 3) {
                finishWithPosition(historyItem.getContent(), historyExtraBean.getLatitude(), historyExtraBean.getLongitude());
            } else if (historyExtraBean.getType() == 1001) {
                RouteBean lineItem = historyExtraBean.getLineItem();
                if (lineItem != null) {
                    mPresenter.recordLine(lineItem);
                }
                dtSearchBar.setSearchText(historyItem.getContent());
            } else if (historyExtraBean.getType() == 1002) {
                SearchStopInfo.ItemsBean stationItem = historyExtraBean.getStationItem();
                if (stationItem != null) {
                    mPresenter.recordStation(stationItem);
                }
                dtSearchBar.setSearchText(historyItem.getContent());
            } else if (historyExtraBean.getType() == 1003) {
                PoiItem poiItem = historyExtraBean.getPoiItem();
                if (poiItem != null) {
                    mPresenter.recordPoi(poiItem);
                }
                finishWithPosition(historyItem.getContent(), historyExtraBean.getLatitude(), historyExtraBean.getLongitude());
            } else {
                //其他情况输入到搜索框
                dtSearchBar.setSearchText(historyItem.getContent());
            }
        }
    }

    /**
     * A POI without coordinates is ignored and not recorded. Otherwise it is saved through the
     * presenter, then the screen closes with its title and point.
     */
    private void handlePoiItem(PoiItem poiItem) {
        if (poiItem == null)
            return;

        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        if (latLonPoint == null)
            return;

        mPresenter.recordPoi(poiItem);

        finishWithPosition(poiItem.getTitle(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }

    /**
     * Builds a fresh bean from only a name and coordinates; setMyPosition is not called here,
     * unlike in onPositionSelected.
     */
    private void finishWithPosition(String moduleName, double lat, double lng) {
        //点击关键字即关闭界面
        ItemsBean itemsBean = new ItemsBean();
        itemsBean.setName(moduleName);
        itemsBean.setLat(lat);
        itemsBean.setLng(lng);

        finishWithResult(itemsBean);
    }

    /**
     * Stop item clicks are not handled on this screen.
     */
    @Override
    public void onStopItemClick(View view, SearchStopInfo.ItemsBean itemsBean) {
    }

    /**
     * Delivered on the main thread. History is reloaded only while the search text is empty, so a
     * change never replaces search results that are on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryChangedEvent event) {
        if (TextUtils.isEmpty(dtSearchBar.getSearchText())) {
            requestHistory();
        }
    }

    /**
     * Returns true on every path, so the long press is always consumed. Only history rows of types
     * 9, 15, 16 and 17 open the delete dialog. The final captured item lets the confirm callback
     * delete the exact entry that was pressed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        dtSearchBar.hideKeyboard();
        ArrayList<SearchMultiBean> data = (ArrayList<SearchMultiBean>) adapter.getData();
        if (data == null || position >= data.size()) {
            return true;
        }

        final SearchMultiBean item = data.get(position);
        if (item == null)
            return true;

        int itemType = item.getItemType();
        switch (itemType) {
            //长按删除搜索历史
            case 9:
            case 15:
            case 16:
            case 17:
                final PublicDialog dialog = new PublicDialog(
                        this,
                        -1,
                        getString(R.string.prompt),
                        getString(R.string.is_delete),
                        new OnDialogClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                HistoryInfo.ItemsBean historyItem = item.getHistoryItem();
                                if (historyItem == null) {
                                    return;
                                }
                                mPresenter.deleteHistory(historyItem);
                            }

                            @Override
                            public void onCancel(View view) {
                                //关闭
                            }
                        });
                dialog.show();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Clearing the text cancels any running search and shows history again. Each non-empty change
     * runs a new search with the full text.
     */
    @Override
    public void onTextChanged(String search) {
        if (TextUtils.isEmpty(search)) {
            mPresenter.cancelSearch();
            requestHistory();
        } else {
            onSearchSubmit(search);
        }
    }
}
