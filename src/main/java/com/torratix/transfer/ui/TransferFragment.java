/*
 * The transfer tab shows one list that mixes saved places and trip history, plus a start/end bar
 * and an advert slot. On creation the presenter shows cached places, requests the location and
 * loads the advert; refreshData reloads history and places. Taps are dispatched by item type:
 * clear history, replay a saved trip, add a place, or plan from the current location to a saved
 * place. In the last case the place waits in pendingDestination until the presenter reports a
 * location. Trips are stored as type 3 history whose content joins start and end names with "|&|".
 */
package com.torratix.transfer.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseFragment2;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransFragmentItem;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.dtcommon.impl.OnDialogClickListener;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.ui.view.PublicDialog;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.transfer.R;
import com.torratix.transfer.R2;
import com.torratix.transfer.presenter.TransferContract;
import com.torratix.transfer.presenter.TransferPresenter;
import com.torratix.gdt.ui.GdtView;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;

import java.util.ArrayList;

/**
 * 换乘首页（底部第 2 个 tab）：起终点栏、广告位、常用地址、历史行程，点击即规划换乘
 */
public class TransferFragment extends BaseFragment2 implements TransferContract.View2,
        StartAndEndPointsView.StartAndEndPointsListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.startAndEndPointsView)
    StartAndEndPointsView startAndEndPointsView;
    @BindView(R2.id.recy_history)
    RecyclerView mRecyHistory;
    @BindView(R2.id.ll_advert)
    LinearLayout mLlAdvert;
    @BindView(R2.id.iv_advert)
    ImageView mIvAdvert;
    @BindView(R2.id.tv_advert)
    TextView mTvAdvert;
    @BindView(R2.id.gdt_advert)
    GdtView mGdtAdvert;

    /**
     * Kept so that a title set before views are bound is applied in initView.
     */
    private String title;
    /**
     * The one list instance handed to the adapter; showList copies into it rather than swapping it
     * out.
     */
    private final ArrayList<TransferHistoryMultipleItem> items = new ArrayList<>();
    private TransferHistoryAdapter adapter;
    /** Destination waiting for the current location before the route page opens. */
    private TransFragmentItem pendingDestination;

    @Override
    protected BasePresenter initPresenter() {
        return new TransferPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_transfer;
    }

    public void setTitle(String title) {
        this.title = title;
        // The header is null until views are bound; initView picks up the stored title then.
        if (mTvHeaderTitle != null) {
            mTvHeaderTitle.setText(title);
        }
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        startAndEndPointsView.setNeedJump(true);
        startAndEndPointsView.setStartAndEndPointsListener(this);
        mRecyHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TransferHistoryAdapter(items);
        mRecyHistory.setAdapter(adapter);
        // Cached places show immediately; the location and advert requests follow.
        presenter().showCachedPositions();
        presenter().loadLocation();
        presenter().loadAdvert(getActivity());
    }

    @Override
    public void initOnClick() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mLlAdvert.setOnClickListener(v -> presenter().clickAdvert(v));
    }

    @Override
    public void refreshData() {
        presenter().refreshHistory();
        presenter().refreshPositions();
    }

    private TransferPresenter presenter() {
        return (TransferPresenter) mPresenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter a, View view, int position) {
        // Positions past the end of the list are ignored.
        if (position >= items.size()) {
            return;
        }
        TransferHistoryMultipleItem item = items.get(position);
        TransFragmentItem bean = item.getTransfragmentItem();
        switch (item.getItemType()) {
            case 2:
                // Type 2 clears history by saving an empty HistoryInfo to the local cache, then
                // asks for the list again.
                LocalDataCache.getInstance().saveHistory(new HistoryInfo());
                presenter().refreshHistory();
                break;
            case 3:
                // Type 3 replays a stored trip from its saved coordinates, using its content as
                // the route title.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        new LatLonPoint(bean.getDepartureLatitude(), bean.getDepartureLongitude()),
                        new LatLonPoint(bean.getDestinationLatitude(), bean.getDestinationLongitude()));
                CategoryManager.openRoutePage(bean.getContent(), fromAndTo);
                break;
            case 4:
                // Type 4 adds a place stored with type 3.
                pickPosition(3);
                break;
            case 5:
            case 6:
            case 7:
                // An unset place opens the picker with its own type: item 6 stores type 1, item 7
                // type 2, and item 5 type 3.
                if (TextUtils.isEmpty(bean.getContent())) {
                    pickPosition(item.getItemType() == 6 ? 1 : item.getItemType() == 7 ? 2 : 3);
                } else {
                    // A set place is routed from the current location. The destination waits here,
                    // and showLocation opens the route once a fix arrives.
                    pendingDestination = bean;
                    presenter().loadLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks a place and stores it as a common position of the given type (1 home, 2 company, 3 other).
     */
    private void pickPosition(int type) {
        // The search result arrives as JSON of a CommonPositionInfo.ItemsBean; a failed or empty
        // result adds nothing.
        CategoryManager.openSearchPosition().subscribe(r -> {
            if (r.isSuccess() && !TextUtils.isEmpty(r.getData())) {
                CommonPositionInfo.ItemsBean position = new Gson().fromJson(r.getData(), CommonPositionInfo.ItemsBean.class);
                // The type is stamped after parsing, so it replaces any type the JSON carried.
                position.setType(type);
                presenter().addPosition(position);
            }
        });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
        // Only a set place (types 5, 6 and 7 with a name) can be deleted.
        if (position >= items.size() || items.get(position).getItemType() < 5
                || TextUtils.isEmpty(items.get(position).getTransfragmentItem().getContent())) {
            return false;
        }
        // The id is captured before the dialog opens, so confirm deletes this place even if the
        // list changes in the meantime.
        int id = items.get(position).getTransfragmentItem().getId();
        new PublicDialog(getActivity(), -1, getString(R.string.prompt), getString(R.string.is_delete), new OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                presenter().deletePosition(id);
            }

            @Override
            public void onCancel(View view) {
            }
        }).show();
        return true;
    }

    @Override
    public void showList(ArrayList<TransferHistoryMultipleItem> list) {
        // The presenter may pass back this same list; clearing it first would then empty it, so
        // the copy is skipped.
        if (list != items) {
            items.clear();
            items.addAll(list);
        }
        adapter.setNewData(items);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showLocation(LocationInfo locationInfo) {
        // Every location fix updates the start/end bar, whether or not a trip is waiting.
        startAndEndPointsView.setCurrentLocation(locationInfo.getLat(), locationInfo.getLng());
        if (pendingDestination != null) {
            TransFragmentItem dest = pendingDestination;
            // Cleared before use, so a later fix does not open the same route a second time.
            pendingDestination = null;
            HistoryInfo.ItemsBean history = new HistoryInfo.ItemsBean();
            history.setType(3);
            // The content joins the current-location label and the place name with "|&|", the same
            // format onFromToSelected uses.
            history.setContent(getString(R.string.myposition) + "|&|" + dest.getContent());
            history.setDepartureLatitude(locationInfo.getLat());
            history.setDepartureLongitude(locationInfo.getLng());
            history.setDestinationLatitude(dest.getDestinationLatitude());
            history.setDestinationLongitude(dest.getDestinationLongitude());
            presenter().saveHistory(history);
            CategoryManager.openRoutePage(history.getContent(), new RouteSearch.FromAndTo(
                    new LatLonPoint(locationInfo.getLat(), locationInfo.getLng()),
                    new LatLonPoint(dest.getDestinationLatitude(), dest.getDestinationLongitude())));
        }
    }

    @Override
    public void showLocationError() {
        // A location failure is reported only when a trip was waiting; otherwise it stays silent.
        if (pendingDestination != null) {
            pendingDestination = null;
            AppUtils.showToast(R.string.location_error);
        }
    }

    @Override
    public void showAdvert(TransFragmentItem item) {
        // GDT items carry no material: the GdtView loads the ad of the item's type itself, and the
        // slot stays hidden until it has one
        IflyAdInfoBean ad = new Gson().fromJson(item.getContent(), IflyAdInfoBean.class);
        mGdtAdvert.setVisibility(item.isGDTBoolean() ? View.VISIBLE : View.GONE);
        // The advert content is JSON of IflyAdInfoBean. The text is always set, while the image
        // loads only when a URL is present.
        mTvAdvert.setText(ad.getText());
        if (!TextUtils.isEmpty(ad.getImage())) {
            Glide.with(this).load(ad.getImage()).into(mIvAdvert);
        }
        if (item.isGDTBoolean()) {
            mGdtAdvert.setOnAdLoadedListener(this::showAdvertSlot);
            mGdtAdvert.loadAd(ad.getAdType());
        } else {
            showAdvertSlot();
        }
    }

    private void showAdvertSlot() {
        // Exposure is reported only once the slot is actually made visible.
        mLlAdvert.setVisibility(View.VISIBLE);
        presenter().exposeAdvert(mLlAdvert);
    }

    @Override
    public void showAdvertError() {
        // On failure the slot is hidden, which hides the ad view inside it as well.
        mLlAdvert.setVisibility(View.GONE);
    }

    @Override
    public void onRouteResult(RouteSearch.FromAndTo fromAndTo, String from, String to) {
    }

    @Override
    public void checkLocationPermission() {
        // A permission check here simply asks the presenter for a location.
        presenter().loadLocation();
    }

    @Override
    public void onRoutesRefreshed(boolean jumped) {
    }

    @Override
    public void onFromToSelected(String startName, String endName, double startLat, double startLon, double endLat, double endLon) {
        // The pair chosen in the start/end bar is stored as a type 3 history entry; this method
        // does not open a route.
        HistoryInfo.ItemsBean history = new HistoryInfo.ItemsBean();
        history.setType(3);
        history.setContent(startName + "|&|" + endName);
        history.setDepartureLatitude(startLat);
        history.setDepartureLongitude(startLon);
        history.setDestinationLatitude(endLat);
        history.setDestinationLongitude(endLon);
        presenter().saveHistory(history);
    }
}
