/*
 * Shows POI results in a bottom-sheet list and relays its events to a hosting
 * MapPeripheryActivity. Results arrive as pages through setPoiData or as one item through
 * showSingleItem; both refill poiItems and then make the adapter refresh. The list's load-more
 * requests, the locate icon and the sheet's slide offsets reach the host through the weak context
 * reference, and only when that context is a MapPeripheryActivity. Tapping a row starts route
 * planning from CityManager's current coordinates to that POI.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.adapter.PoiListAdapter;
import com.torratix.homemap.ui.MapPeripheryActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapPeripheryListView extends LinearLayout
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.bottom_sheet)
    RelativeLayout         bottomSheetLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView           mRecyclerView;
    @BindView(R2.id.ifv_location)
    IconFontView           mIfvLocation;
    /**
     * Receives poiItems at construction; setPoiData also passes the same list to setNewData.
     */
    private PoiListAdapter         adapter;
    private BottomSheetBehavior    bottomSheetBehavior;
    private List<PoiItem>          poiItems        = new ArrayList<>();
    private CustomLinearLayoutManager layoutManager;
    /**
     * Held weakly so this view does not keep its context alive; every use checks get() for null
     * before casting.
     */
    private WeakReference<Context>    contextRef;
    /**
     * Set by showSingleItem and cleared by the next setPoiData. While it is set, the sheet is
     * pushed back from expanded to collapsed, and the next page is treated like a first page.
     */
    private boolean                singleItemMode  = false;

    public MapPeripheryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MapPeripheryListView(Context context) {
        this(context, null);
    }

    public MapPeripheryListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.layout_periphery_list, this);
        ButterKnife.bind(this, view);
        contextRef = new WeakReference<>(context);
        setupBottomSheet();
        bottomSheetBehavior.setHideable(false);
        // Built with the context from AppUtils rather than the inflating context.
        layoutManager = new CustomLinearLayoutManager(AppUtils.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PoiListAdapter(poiItems);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        // The sheet starts hidden and only becomes visible once setPoiData delivers results.
        bottomSheetLayout.setVisibility(View.GONE);
        // The peek height leaves 299dp of screen above the collapsed sheet; e.g. a 2000px screen
        // at 3x density gives 2000 - 897 = 1103px.
        bottomSheetBehavior.setPeekHeight(AppUtils.getScreenHeight() - AppUtils.dp2px(299.0F));
        bindListeners();
    }

    public void bindListeners() {
        adapter.setOnItemClickListener(this);
        // Passing mRecyclerView attaches load-more to this list, and onLoadMoreRequested then asks
        // the host for more.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mIfvLocation.setOnClickListener(this);
    }

    /**
     * Replaces the list with exactly one item and ends load-more. The locate icon margin reserves
     * room for one 111dp row plus a 20dp gap.
     */
    public void showSingleItem(PoiItem poiItem) {
        this.singleItemMode = true;
        poiItems.clear();
        poiItems.add(poiItem);
        endLoadMore(true);
        adapter.notifyDataSetChanged();
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mIfvLocation.getLayoutParams();
        lp.bottomMargin = AppUtils.dp2px(111.0F) + AppUtils.dp2px(20.0F);
    }

    public void setPoiData(ArrayList<PoiItem> poiInfoArrayList, boolean isLastPage, int currentPage) {
        // Any pending load-more is completed before the data changes.
        finishLoadMore();
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        bottomSheetLayout.setVisibility(View.VISIBLE);
        // The sheet height grows by 111dp per result, capped at the peek height; e.g. 3 results
        // give 333dp, while 20 results would give 2220dp and fall back to screen height minus
        // 299dp.
        int maxOffSet = Math.min(AppUtils.dp2px((float) (poiInfoArrayList.size() * 111)), AppUtils.getScreenHeight() - AppUtils.dp2px(299.0F));
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mIfvLocation.getLayoutParams();
        // Keeps the locate icon 20dp above the top of the sheet as the list grows.
        lp.bottomMargin = maxOffSet + AppUtils.dp2px(20.0F);
        mIfvLocation.setLayoutParams(lp);
        poiItems.clear();
        poiItems.addAll(poiInfoArrayList);
        //如果不加载更多 或者当前为搜索第一页
        if (singleItemMode || 1 == currentPage) {
            // First pages, and the first page after single-item mode, go through setNewData; later
            // pages only notify, since poiItems already holds the new contents.
            adapter.setNewData(poiItems);
            singleItemMode = false;
        } else adapter.notifyDataSetChanged();
        // On the last page, loadMoreEnd gets true for a one-page result and false otherwise, so
        // the end state differs between single-page and multi-page results.
        if (isLastPage) {
            if (1 == currentPage) {
                endLoadMore(true);
            } else {
                endLoadMore(false);
            }
        }
    }

    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // In single-item mode the sheet cannot stay expanded; any expand snaps it back to
                // collapsed.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && singleItemMode) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Alpha falls twice as fast as the sheet rises: offset 0 gives 1, 0.25 gives 0.5,
                // 0.5 gives 0 and 0.75 gives -0.5. Negative offsets would give values above 1,
                // hence the clamp below.
                float offsetAlpha = 1 - (2 * slideOffset);
                if (offsetAlpha > 1) {
                    offsetAlpha = 1;
                }
                mIfvLocation.setAlpha(offsetAlpha);
                // The host gets the same alpha, then the raw offset together with the peek height.
                dispatchSlideAlpha(offsetAlpha);
                dispatchSlideOffset(slideOffset);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The locate icon asks the host activity to reset its search.
        if (v.getId() == R.id.ifv_location) {
            if (null != contextRef && null != contextRef.get()
                    && contextRef.get() instanceof MapPeripheryActivity) {
                ((MapPeripheryActivity) contextRef.get()).resetSearch();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions past the end of poiItems, so an index beyond the current list cannot
        // reach get().
        if (poiItems.size() <= position) {
            return;
        }
        PoiItem poiInfo = poiItems.get(position);
        LatLonPoint fromPoint = new LatLonPoint(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
        CategoryManager.startRoutePlan(fromPoint, poiInfo.getLatLonPoint());
    }

    /**
     * Builds a route request from the current position to the given coordinates, labelled with the
     * localized my-position string and the destination joined by "|&|".
     */
    private void navigateTo(double latitude, double longitude, String destination) {
        LatLonPoint fromPoint = new LatLonPoint(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
        LatLonPoint toPoint = new LatLonPoint(latitude, longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        CategoryManager.startRouteSearch(AppUtils.getString(R.string.myposition) + "|&|" + destination, fromAndTo);
    }

    private void finishLoadMore() {
        // loadMoreComplete is only called while the adapter is loading, so a page delivered
        // without a pending load-more request leaves the load state unchanged.
        if (this.adapter.isLoading()) {
            this.adapter.loadMoreComplete();
        }
    }

    private void endLoadMore(boolean hasNext) {
        if (null != this.adapter) {
            this.adapter.loadMoreEnd(hasNext);
        }
    }

    /**
     * Public so the host can put the adapter into its load-more failure state when a page request
     * fails.
     */
    public void failLoadMore() {
        if (null != this.adapter) {
            this.adapter.loadMoreFail();
        }
    }

    private void dispatchSlideAlpha(float offsetAlpha) {
        if (null == contextRef || null == contextRef.get()) {
            return;
        }
        if (contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).setBackAlpha(offsetAlpha);
        }
    }

    private void dispatchSlideOffset(float slideOffset) {
        // The behavior is needed for its peek height, which the host receives along with the
        // offset.
        if (null == bottomSheetBehavior) {
            return;
        }
        if (null == contextRef || null == contextRef.get()) {
            return;
        }
        if (contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).onHeaderSlide(slideOffset, bottomSheetBehavior.getPeekHeight());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (null != contextRef && null != contextRef.get()
                && contextRef.get() instanceof MapPeripheryActivity) {
            ((MapPeripheryActivity) contextRef.get()).searchPeriphery();
        }
    }
}
