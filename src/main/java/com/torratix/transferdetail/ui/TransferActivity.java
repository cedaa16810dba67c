/*
 * Shows transit transfer plans between a start and an end point, and lets the user request them
 * again under a different route preference. Each request goes through the presenter with the
 * destination, the endpoints in fromAndTo and routeMode. Results arrive in onTransferData, which
 * refills the transferItems list that the RecyclerView adapter draws and puts back any held
 * pendingItem. It then asks for next-bus data for each plan, which onNextBuses hands to the
 * adapter. A poller started in onResume keeps re-requesting routes, and a PointDataEvent replaces
 * the endpoints and header text.
 */
package com.torratix.transferdetail.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.event.PointDataEvent;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CacheManager;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.torratix.transferdetail.a.ModeAdapter;
import com.torratix.transferdetail.a.TransferAdapter;
import com.torratix.transferdetail.bean.ModeItem;
import com.torratix.transferdetail.d.TransferContract;
import com.torratix.transferdetail.d.TransferPresenter;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.transferdetail.ui.view.SpaceItemDecoration;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.torratix.ui.triangle.TriangleView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 换乘方案列表
 */
public class TransferActivity extends BaseMvpActivity
        implements TransferContract.PaymentView, BaseQuickAdapter.OnItemClickListener, DataRefreshable, StartAndEndPointsView.StartAndEndPointsListener {

    /**
     * The bound views below are assigned by the TransferActivity_ViewBinding constructor and set
     * back to null by its unbind, so they can only be used between those two calls.
     */
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;

    @BindView(R2.id.recy_trans)
    RecyclerView mRecyTrans;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.rl_choose_mode)
    RelativeLayout rlChooseMode;
    @BindView(R2.id.tv_choose_mode)
    TextView tvChooseMode;
    @BindView(R2.id.triangle)
    TriangleView mTriangleView;
    @BindView(R2.id.view_divider)
    View mViewDivider;
    @BindView(R2.id.startAndEndPointsView)
    StartAndEndPointsView startAndEndPointsView;
    /**
     * The retry and call-car views sit inside the MultiStateView's state layouts rather than being
     * bound, so initView looks them up.
     */
    private DtShapeTextView retryButton;
    private TextView callCarButton;
    private TransferAdapter adapter;
    private TextView callCarTipView;
    private String callCarUrl;
    /**
     * Kept across refreshes so that replaceItems can put it back into each new list; only
     * insertPendingItem sets it, and only with a non-null item whose type is not 0.
     */
    private TransferMultipleItem pendingItem;
    /**
     * The same list instance the TransferAdapter is built with, so any change here needs
     * notifyDataSetChanged before it shows.
     */
    private ArrayList<TransferMultipleItem> transferItems = new ArrayList<>();
    /**
     * Start and end names joined by "|&|", the format onFromToSelected also writes; updateHeader
     * and onTransferItemClick split on it.
     */
    String headerTitleText;
    RouteSearch.FromAndTo fromAndTo;
    /**
     * Route preference code sent with every query; it starts at 0 and switchMode sets it from the
     * chosen mode title.
     */
    public int routeMode = 0;

    private PopupWindow modePopup;
    private List<ModeItem> modeItems = new ArrayList<>();
    /**
     * Index into modeItems of the entry currently marked selected, so the popup's item click can
     * clear that flag before setting the new one.
     */
    private int selectedModeIndex = 0;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected TransferPresenter createPresenter() {
        return new TransferPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        EventBus.getDefault().register(this);

        // State 1 of the state view holds the retry button and state 2 the call-car views;
        // showEmpty and showCallCar switch to those states.
        retryButton = mStateView.getViewByState(1).findViewById(R.id.dstv_retry);
        callCarButton = mStateView.getViewByState(2).findViewById(R.id.tv_call_car);
        callCarTipView = mStateView.getViewByState(2).findViewById(R.id.tv_cc_call_tip);
        startAndEndPointsView.setNeedJump(false);
        startAndEndPointsView.setStartAndEndPointsListener(this);
        updateHeader();
        mViewDivider.setVisibility(View.GONE);

        mRecyTrans.setHasFixedSize(true);
        mRecyTrans.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRecyTrans.addItemDecoration(new SpaceItemDecoration());
        adapter = new TransferAdapter(transferItems);
        mRecyTrans.setAdapter(adapter);

        // Builds one unselected ModeItem per title in the resource array, then marks the first;
        // the array must not be empty or get(0) throws.
        for (String title : getResources().getStringArray(R.array.array_line_mode)) {
            ModeItem modeItem = new ModeItem(title, false);
            modeItems.add(modeItem);
        }
        modeItems.get(0).setSelected(true);
    }

    /**
     * 更新顶部的起始地信息
     */
    private void updateHeader() {
        // Turns "start|&|end" into "start-end" for the title, then splits on "-" to fill the
        // points view. For example "Home|&|Work" gives "Home" and "Work", while "Home|&|" becomes
        // "Home-", which splits into one part, so the end is empty. Text without "-" leaves the
        // points view as it was. Text with "-" needs fromAndTo to be set, because both coordinates
        // are read from it.
        mTvHeaderTitle.setText(headerTitleText != null ? headerTitleText.replaceAll("\\|&\\|", "-") : "");
        String text = mTvHeaderTitle.getText().toString();
        if (!TextUtils.isEmpty(text) && text.contains("-")) {
            String[] strings = text.split("-");
            if (strings.length <= 1) {
                startAndEndPointsView.setAddresses(strings[0], "");
            } else {
                startAndEndPointsView.setAddresses(strings[0], strings[1]);
            }
            startAndEndPointsView.setStartPoint(fromAndTo.getFrom().getLatitude(), fromAndTo.getFrom().getLongitude());
            startAndEndPointsView.setEndPoint(fromAndTo.getTo().getLatitude(), fromAndTo.getTo().getLongitude());
        }
    }

    @Override
    public void initOnClick() {
        // These views are assigned in initView, so this must run after it.
        retryButton.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        callCarButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        rlChooseMode.setOnClickListener(this);
    }

    @Override
    public void removeAdItems(boolean update) {
        // Removes at most one item, the first of type 3 or 4; the break also stops the loop from
        // reading past the now shorter list with the old count.
        int count = transferItems.size();
        for (int i = 0; i < count; i++) {
            TransferMultipleItem item = transferItems.get(i);
            if (item.getItemType() == 3 || item.getItemType() == 4) {
                transferItems.remove(item);
                if (update) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void insertPendingItem(TransferMultipleItem item, boolean update) {
        // Takes out any earlier type 3 or 4 item first, so repeated inserts replace it rather than
        // stack.
        removeAdItems(update);
        // Null or type-0 items are ignored and leave pendingItem unchanged.
        if (item != null && item.getItemType() != 0) {
            pendingItem = item;
            int count = transferItems.size();
            // If any type-2 item exists, the new item goes to index 2, otherwise to index 1. For
            // example [A(1), B(2), C(1)] becomes [A, B, X, C] and [A(1), C(1)] becomes [A, X, C].
            // An empty list gets nothing, but pendingItem is still kept for the next replaceItems.
            for (int i = 0; i < count; i++) {
                TransferMultipleItem cItem = transferItems.get(i);
                if (cItem.getItemType() == 2) {
                    transferItems.add(2, item);
                    if (update) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
            if (transferItems.size() > 0) {
                transferItems.add(1, item);
                if (update) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.dstv_retry) {
            reloadData();
        } else if (id == R.id.tv_call_car) {
            // The event is tracked before the URL check, so a tap counts even when showCallCar
            // supplied no URL.
            AppUtils.trackEvent("TransCaoCao");
            if (TextUtils.isEmpty(callCarUrl)) {
                return;
            }
            CategoryManager.openUrl(callCarUrl);
        } else if (id == R.id.rl_choose_mode) {
            // The arrow flips up here and is turned back by the popup's dismiss listener.
            rotateArrowUp();
            showChooseModePopup();
        }
    }

    private void restoreArrow() {
        // Rotates about the view's centre from -180 to 0 degrees over 50 ms; setFillAfter holds
        // the final angle, just as rotateArrowUp holds -180.
        RotateAnimation rotateAnimation = new RotateAnimation(-180f, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50);
        rotateAnimation.setFillAfter(true);
        if (mTriangleView != null)
            mTriangleView.startAnimation(rotateAnimation);
    }

    private void rotateArrowUp() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50);
        rotateAnimation.setFillAfter(true);
        if (mTriangleView != null)
            mTriangleView.startAnimation(rotateAnimation);
    }

    private void showChooseModePopup() {
        int[] location = new int[2];
        rlChooseMode.getLocationInWindow(location);

        ListView mListView;
        // The popup fills from the bottom edge of the mode bar down to the screen bottom; for
        // example a 1920 screen with the bar at y 300 and 120 tall gives 1500. A new popup is
        // built on every open.
        int height = AppUtils.getScreenHeight() - (location[1] + rlChooseMode.getMeasuredHeight());
        View modeView = LayoutInflater.from(TransferActivity.this).inflate(R.layout.layout_pop_choose_mode, null);
        // Created focusable, so it takes key events such as back while it is open.
        modePopup = new PopupWindow(modeView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        modePopup.setContentView(modeView);

        // Tapping view_sapce, the area beside the list, closes the popup.
        modeView.findViewById(R.id.view_sapce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissModePopup();
            }
        });

        mListView = (ListView) modeView.findViewById(R.id.lv_mode);
        ModeAdapter adapter = new ModeAdapter(TransferActivity.this, modeItems);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The popup is closed before the selection changes, which runs restoreArrow
                // through the dismiss listener.
                AppUtils.trackEvent("TransSchemeSwitching");
                dismissModePopup();
                // Clearing the old flag through selectedModeIndex before setting the new one keeps
                // just one item marked.
                modeItems.get(selectedModeIndex).setSelected(false);
                modeItems.get(position).setSelected(true);
                selectedModeIndex = position;
                tvChooseMode.setText(modeItems.get(position).getTitle());
                switchMode(position);
            }
        });
        modePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复箭头原始角度
                restoreArrow();
            }
        });
        modePopup.setOutsideTouchable(true);
        // Shown in window coordinates directly below the bar, at the bar's x position.
        modePopup.showAtLocation(rlChooseMode, Gravity.NO_GRAVITY, location[0], location[1] + rlChooseMode.getMeasuredHeight());
    }

    private void dismissModePopup() {
        if (isModePopupShowing()) {
            modePopup.dismiss();
        }
    }

    private boolean isModePopupShowing() {
        return modePopup != null && modePopup.isShowing();
    }

    /**
     * Maps the tapped title to a routeMode code and requests fresh routes. The titles come from
     * R.array.array_line_mode, so the strings must match; a title not listed here changes nothing
     * and sends no request.
     */
    private void switchMode(int position) {
        String title = modeItems.get(position).getTitle();
        switch (title) {
            case "最经济":
                routeMode = 1;
                requestRoutes(true);
                break;
            case "不乘地铁":
                routeMode = 5;
                requestRoutes(true);
                break;
            case "最舒适":
                routeMode = 4;
                requestRoutes(true);
                break;
            case "较快捷":
                routeMode = 0;
                requestRoutes(true);
                break;
            case "少步行":
                routeMode = 3;
                requestRoutes(true);
                break;
            case "少换乘":
                routeMode = 2;
                requestRoutes(true);
                break;
        }
    }

    private void reloadData() {
        requestRoutes(true);
    }

    /**
     * Sends nothing without a destination. The destination is passed both as a LatLonPoint and
     * inside fromAndTo, and the view is bound again before each query. The flag is true for
     * user-started requests and for polls while the list is empty, and false for other polls.
     */
    public void requestRoutes(boolean b) {
        if (fromAndTo == null || fromAndTo.getTo() == null) {
            return;
        }
        LatLonPoint location = new LatLonPoint(fromAndTo.getTo().getLatitude(), fromAndTo.getTo().getLongitude());
        ((TransferPresenter) mPresenter).bindView(this);
        ((TransferPresenter) mPresenter).queryRoutes(location, fromAndTo, routeMode, b, TransferActivity.this);
    }

    /**
     * For each plan, takes the first bus line of its first step and asks the presenter for stops
     * with that line's id and its departure station's name. Items missing any of these are
     * skipped, so a list may send fewer queries than it has items. Replies come back through
     * onNextBuses.
     */
    public void reportBusLines(ArrayList<TransferMultipleItem> data) {
        String busLineId;
        String nextStationId = "";
        BusStationItem station;

        for (TransferMultipleItem item : data) {
            if (item == null) {
                continue;
            }
            BusPath busPath = item.getBusPath();
            if (busPath == null) {
                continue;
            }
            List<BusStep> busSteps = busPath.getSteps();
            if (busSteps == null || busSteps.isEmpty()) {
                continue;
            }
            BusStep busStep = busSteps.get(0);
            if (busStep == null) {
                continue;
            }
            List<RouteBusLineItem> lines = busStep.getBusLines();
            if (lines == null || lines.isEmpty()) {
                continue;
            }
            RouteBusLineItem busLineItem = lines.get(0);
            if (busLineItem == null) {
                continue;
            }
            station = busLineItem.getDepartureBusStation();
            // nextStationId holds the departure station's name, sent as stopName; it is empty when
            // the line has no departure station.
            nextStationId = station != null ? station.getBusStationName() : "";
            busLineId = busLineItem.getBusLineId();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("amapRouteId", busLineId);
            params.put("stopName", nextStationId);
            ((TransferPresenter) mPresenter).queryBusStops(params);
        }
    }

    /**
     * Refills the existing list rather than replacing it, because the adapter holds this instance.
     * The pending item goes back in without its own refresh, and one notify then covers both
     * changes.
     */
    private void replaceItems(ArrayList<TransferMultipleItem> data) {
        transferItems.clear();
        transferItems.addAll(data);
        insertPendingItem(pendingItem, false);
        adapter.notifyDataSetChanged();
    }

    private void onTransferItemClick(int position, View view) {
        // Positions past the end of the list are ignored.
        if (position >= transferItems.size()) {
            return;
        }
        TransferMultipleItem item = transferItems.get(position);
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                // Collects only the type-1 items, so the cached list holds plans alone, and notes
                // whether type 2 or type 3/4 items sit among them.
                ArrayList<TransferMultipleItem> data = new ArrayList<>();
                boolean hasCaocao = false;
                boolean hasAd = false;
                for (TransferMultipleItem transferItem : transferItems) {
                    if (transferItem.getItemType() == 1) {
                        data.add(transferItem);
                    } else if (transferItem.getItemType() == 2) {
                        hasCaocao = true;
                    } else if (transferItem.getItemType() == 3 || transferItem.getItemType() == 4) {
                        hasAd = true;
                    }
                }
                // Caching happens only when the header text holds both names.
                String[] split = headerTitleText.split("\\|&\\|");
                if (split.length > 1) {
                    String end = split[1];
                    String start = split[0];
                    CacheManager.getInstance().put("transfer_data", data);
                    // 去掉插在方案之间的条目后，得到方案本身的位置
                    if (hasCaocao && position > 1) {
                        // Example: for [S0(1), C(2), X(3), S1(1)], tapping S1 at 3 gives 3-1-1 =
                        // 1, its index in the cached list.
                        position--;
                    }
                    if (hasAd && position > 1) {
                        position--;
                    }
                    CacheManager.getInstance().put("position", position);
                    CacheManager.getInstance().put("end", end);
                    CacheManager.getInstance().put("START", start);
                    CategoryManager.setLoadingState(false);
                }
                break;
            case 2:
                AppUtils.trackEvent("TransCaoCao");
                // Type-2 items open their CaoCaoBean URL; a missing bean or an empty URL does
                // nothing beyond the tracking call.
                CaoCaoBean.ItemBean caoBean = item.getCaoBean();
                if (caoBean == null) {
                    return;
                }
                String url = caoBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                CategoryManager.openUrl(url);
                break;
            case 3:
                // Type 3 reports the click with the tapped view; type 4 and other types have no
                // click handling.
                AppUtils.trackEvent("AdvertTransferIFLYAd");
                ((TransferPresenter) mPresenter).reportAdClick(view);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new poller starts on each resume.
        startPolling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup, drops the event bus and location registrations, and releases the
        // adapter.
        dismissModePopup();
        EventBus.getDefault().unregister(this);
        LocationManager.getInstance().removeListener(this);
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Emits at once and then every AppUtils.getPollInterval() ms. Results are handled on the main
     * thread and tied to this activity through RxLifecycleUtils.bindLifecycle. Each tick passes
     * true only while no items are shown.
     */
    public void startPolling() {
        // 轮询器
        Observable.interval(0, AppUtils.getPollInterval(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseConsumer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        requestRoutes(transferItems.isEmpty());
                    }
                });
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        // Null updates are ignored.
        if (locationInfo != null) {
            double latitude = locationInfo.getLat();
            double longitude = locationInfo.getLng();
            startAndEndPointsView.setCurrentLocation(latitude, longitude);
        }
    }

    @Override
    public void startLocationListening() {
        // The loading dialog is dismissed here, unlike the permission-granted path in
        // checkLocationPermission, which shows it.
        setLoading(false);
        LocationManager manager = LocationManager.getInstance();
        manager.addListener(TransferActivity.this);
        manager.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointViewDataChange(PointDataEvent pointDataBean) {
        fromAndTo = pointDataBean.fromAndTo;
        headerTitleText = pointDataBean.headerTitleText;
        requestRoutes(true);
        updateHeader();
    }

    @Override
    public void onNextBuses(NextBusByRouteStopIdInfo item) {

        // The reply is ignored unless the item, its ItemBean and its NextBusesBean are all
        // present; the adapter finds the rows to update by amapRouteId.
        if (item == null) {
            return;
        }
        NextBusByRouteStopIdInfo.ItemBean itemBean = item.getItem();
        if (itemBean == null) {
            return;
        }
        NextBusesBean nextBuses = itemBean.getNextBuses();
        if (nextBuses == null) {
            return;
        }
        long lineId = nextBuses.getAmapRouteId();
        adapter.updateNextBuses(lineId, item);
    }

    /**
     * 获取到换乘数据
     */
    @Override
    public void onTransferData(ArrayList<TransferMultipleItem> data) {
        // Null or empty results are ignored, so the previous list and view state stay as they
        // were.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Order: switch to the content state, refill the list, query next buses, then track
        // exposure on the RecyclerView.
        mStateView.setViewState(0);
        replaceItems(data);
        reportBusLines(data);
        ((TransferPresenter) mPresenter).trackExposure(mRecyTrans);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showDialog();

        } else {
            dismissDialog();
        }
    }

    @Override
    public void showEmpty() {
        mStateView.setViewState(1);
    }

    @Override
    public void showCallCar(boolean isCallCar, String url) {
        // Always switches to state 2; the tip and button show only when isCallCar is true, and the
        // url is kept for the button's click.
        mStateView.setViewState(2);
        callCarTipView.setVisibility(isCallCar ? View.VISIBLE : View.GONE);
        callCarButton.setVisibility(isCallCar ? View.VISIBLE : View.GONE);
        this.callCarUrl = url;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onTransferItemClick(position, view);
    }

    @Override
    public void onLocationLoaded() {
        setLoading(false);
        startAndEndPointsView.setCurrentLocation(CityManager.getInstance().getEffectiveLatitude(), CityManager.getInstance().getEffectiveLongitude());
    }

    @Override
    public void onLocationFailed() {
        setLoading(false);
    }

    @Override
    public void onRouteResult(RouteSearch.FromAndTo fromAndTo, String from, String to) {

    }

    @Override
    public void checkLocationPermission() {
        // With permission, the presenter loads the location. Otherwise the request result is
        // mapped through parsePermissionStatus. HAVE_PERMISSION shows loading and starts location
        // updates to this activity, CANCEL_PERMISSION shows a toast, and any other status does
        // nothing.
        if (RxPagePermissions.hasLocationPermission()) {
            ((TransferPresenter) mPresenter).loadLocation();
        } else {
            RxPagePermissions.requestLocation().map(TransferActivity::parsePermissionStatus).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                    new BaseConsumer<PermissionStatus>() {
                        @Override
                        public void onNext(PermissionStatus status) {
                            if (status == PermissionStatus.HAVE_PERMISSION) {
                                LogUtils.debug("TransferFragment", "有定位权限");
                                setLoading(true);
                                LocationManager manager = LocationManager.getInstance();
                                manager.addListener(TransferActivity.this);
                                manager.startLocation();
                            } else if (status == PermissionStatus.CANCEL_PERMISSION) {
                                LogUtils.debug("TransferFragment", "取消定位权限");
                                AppUtils.showToast(R.string.location_error);
                            }
                        }
                    });
        }
    }

    private static PermissionStatus parsePermissionStatus(PermissionResult result) throws Exception {
        // Parses the result's JSON into a PermissionStatus with Gson; a parse failure is thrown
        // inside the Rx map step.
        return new Gson().fromJson(result.getJson(), PermissionStatus.class);
    }

    @Override
    public void onRoutesRefreshed(boolean b) {

    }

    @Override
    public void onFromToSelected(String startName, String endName, double startLat, double startLon, double endLat, double endLon) {
        // Saves a history entry of type 3 whose content uses the same "|&|" format as
        // headerTitleText, along with both sets of coordinates.
        HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
        itemsBean.setType(3);
        itemsBean.setContent(startName + "|&|" + endName);
        itemsBean.setDepartureLatitude(startLat);
        itemsBean.setDepartureLongitude(startLon);
        itemsBean.setDestinationLatitude(endLat);
        itemsBean.setDestinationLongitude(endLon);
        ((TransferPresenter) mPresenter).saveHistory(itemsBean);
    }
}
