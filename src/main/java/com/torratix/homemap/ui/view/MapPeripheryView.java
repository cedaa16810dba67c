/*
 * Shows a bottom sheet with a five-column grid of shortcuts, an optional advert image and a
 * dimming background, and turns taps on them into navigation. The sheet's slide offset drives the
 * background's alpha and visibility and, when the context is a MapActivity, that activity's
 * fragment alpha; tapping the background collapses the sheet. Advert taps and grid items of type 1
 * dispatch on jump type: 0 opens the URL in a web view, 1 a mini program and 2 a scheme. Grid
 * items of type 0 search their category name, and other types open the POI list. Grid taps are
 * throttled to one per second.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.adapter.MapPeripheryAdapter;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.torratix.homemap.ui.MapActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapPeripheryView extends LinearLayout implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.bottom_sheet)
    RelativeLayout       bottomSheetLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView         mRecyclerView;
    @BindView(R2.id.ll_bg)
    View                 mBg;
    @BindView(R2.id.tip)
    View                 mTip;
    @BindView(R2.id.periphery_advert)
    RoundedImageView     advert;
    private MapPeripheryAdapter       adapter;
    private BottomSheetBehavior       bottomSheetBehavior;
    /**
     * The list handed to the adapter at construction; setItems refills it in place and then
     * notifies.
     */
    private List<MapPeripheryMultipleItem> items           = new ArrayList<>();
    /**
     * Time in milliseconds of the last grid tap that was acted on; the initial 0 lets the first
     * tap through.
     */
    private long                      lastClickTime = 0;

    /**
     * Stored by showAdvert even when no image ends up shown, and read by onAdvertClick.
     */
    private MapSurroundingAd.ItemBean  advertItem;
    private WeakReference<Context> contextRef;

    public MapPeripheryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MapPeripheryView(Context context) {
        this(context, null);
    }

    public MapPeripheryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.layout_periphery, this);
        ButterKnife.bind(this, view);
        contextRef = new WeakReference<>(context);
        // The background starts fully transparent, matching a collapsed sheet at slide offset 0.
        mBg.setAlpha(0);
        setupBottomSheet();
        // When collapsed, 61dp of the sheet shows.
        bottomSheetBehavior.setPeekHeight(AppUtils.dp2px(61.0F));
        bottomSheetBehavior.setHideable(false);
        // Nested scrolling is off, so drags on the grid are not passed to the sheet behavior as
        // nested scrolls.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 5));
        adapter = new MapPeripheryAdapter(items);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        bindListeners();
    }

    public void bindListeners() {
        mBg.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        advert.setOnClickListener(this);
    }

    public void setItems(List<MapPeripheryMultipleItem> items) {
        // Copies the entries into the adapter's list, so later changes to the caller's list do not
        // affect the grid.
        this.items.clear();
        this.items.addAll(items);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showAdvert(MapSurroundingAd advert) {
        if (null == advert || null == advert.getItem()) {
            return;
        }
        this.advertItem = advert.getItem();
        // Without an image URL, or once the context is gone, the advert view is left as it was,
        // though its item is already stored.
        if (null == this.advert || null == contextRef || null == contextRef.get() || TextUtils.isEmpty(advertItem.getImage())) {
            return;
        }
        this.advert.setVisibility(View.VISIBLE);
        this.advert.setScaleType(ImageView.ScaleType.FIT_XY);
        this.advert.setCornerRadius((float) AppUtils.dp2px(4.0F));
        // The image is stretched to fill the rounded view with 4dp corners.
        ImageLoader.loadImage(contextRef.get(), this.advert, TextUtils.isEmpty(advertItem.getImage()) ? "" : advertItem.getImage(), R.drawable.shape_map_default_img);
    }

    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Background alpha follows the offset directly: 0 when collapsed, 1 when fully
                // expanded, 0.4 at 40%.
                mBg.setAlpha(slideOffset);
                // At exactly 0 the background is set to GONE so it stops receiving taps; any other
                // offset makes it visible again.
                if (slideOffset == 0) {
                    mBg.setVisibility(GONE);
                } else {
                    if (mBg.getVisibility() != View.VISIBLE) {
                        mBg.setVisibility(View.VISIBLE);
                    }
                }
                if (null != contextRef && null != contextRef.get()
                        && contextRef.get() instanceof MapActivity) {
                    ((MapActivity) contextRef.get()).setFragmentAlpha(slideOffset);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bg) {
            // Tapping the dimmed background collapses the sheet, and onSlide then fades and hides
            // it.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (id == R.id.periphery_advert) {
            onAdvertClick();
        }
    }

    private void onAdvertClick() {
        if (null == advertItem) {
            return;
        }
        // Jump types other than 0, 1 and 2 do nothing.
        switch (advertItem.getJumpType()) {
            case 0:
                if (!TextUtils.isEmpty(advertItem.getUrl())) {
                    CategoryManager.startWebView(advertItem.getUrl(), false);
                }
                break;
            case 1:
                AppUtils.openMiniProgram(advertItem.getWechatOriginalId(), advertItem.getWechatHomePageUrl(), advertItem.getMiniprogramType());
                break;
            case 2:
                AppUtils.openScheme(getContext(), advertItem.getScheme());
                break;
            default:
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long tempTimeMillis = System.currentTimeMillis();
        // Taps within 1000 ms of the last handled one are dropped; e.g. taps at t, t+600 and
        // t+1200 act on the first and third only.
        if (tempTimeMillis - lastClickTime > 1000) {
            // The position and null-item checks return before lastClickTime is updated, so
            // rejected taps do not start the one-second window.
            if (items.size() <= position) {
                return;
            }
            MapSurroundings.ItemBean itemBean = items.get(position).getItem();
            if (itemBean == null) {
                return;
            }
            if (itemBean.getType() == 1) {
                switch (itemBean.getJumpType()) {
                    case 0:
                        if (!TextUtils.isEmpty(itemBean.getUrl())) {
                            CategoryManager.startWebView(itemBean.getUrl(), false);
                        }
                        break;
                    case 1:
                        AppUtils.openMiniProgram(itemBean.getWechatOriginalId(), itemBean.getWechatHomePageUrl(), itemBean.getMiniprogramType());
                        break;
                    case 2:
                        AppUtils.openScheme(getContext(), itemBean.getScheme());
                        break;
                    default:
                }
            } else if (itemBean.getType() == 0) {
                // Type 0 needs a non-empty category name; any type other than 0 and 1 opens the
                // POI list.
                if (!TextUtils.isEmpty(itemBean.getCategoryName())) {
                    CategoryManager.startPoiSearch(itemBean.getCategoryName());
                }
            } else {
                CategoryManager.startPoiList();
            }
            // Recorded only after a tap has been acted on.
            lastClickTime = tempTimeMillis;
        }
    }
}
