/*
 * Places a list of MyPoiItem on an AMap as markers and keeps the created markers in mPoiMarks, so
 * a tapped marker maps back to its item through getPoiIndex and getPoiItem. addToMap draws icons
 * locally from a mark type, while addNetWorkToMap downloads icons with Glide and adds each marker
 * only when its image arrives. Every new marker starts hidden and grows in with a bounce
 * animation. zoomToSpan fits the camera to all points; onDestroy removes the markers, recycles
 * their icons, clears the map and drops both references, so the overlay can't be used afterwards.
 */
package com.torratix.homemap.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.ui.view.AdStationMarkerView;
import com.torratix.dtcommon.ui.view.BikeStationMarkerView;
import com.torratix.dtcommon.ui.view.BusStationMarkerView;
import com.torratix.dtcommon.ui.view.PeripheryStationMarkerView;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.dtcommon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPoiOverlay {

    private AMap mAmap;
    private List<MyPoiItem> mPois;
    /**
     * Markers in the same order as mPois, so an index here matches the item index when markers are
     * added once per list; set to null by onDestroy.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();

    /**
     * Mark types for addToMap; any other value falls back to the bus icon.
     */
    public static final int BUS = 1;
    public static final int BIKE = 2;
    public static final int PERIPHERY = 3;

    public MyPoiOverlay(AMap amap, List<MyPoiItem> pois) {
        mAmap = amap;
        mPois = pois;
    }

    //普通地图标注覆盖物
    public void addToMap(final int markType, final boolean isRealName) {
        // Item 0 gets the selected style, because each icon helper passes index == 0 to its marker
        // view.
        int poiSize = mPois.size();
        for (int i = 0; i < poiSize; i++) {
            Marker marker = mAmap.addMarker(getMarkerOptions(i, markType, isRealName));
            marker.setObject(mPois.get(i));
            marker.setZIndex(1);
            setAnimation(marker);
            mPoiMarks.add(marker);
        }
    }

    //加载网络图查询覆盖物
    public void addNetWorkToMap(boolean showSurffix) {
        // The memory cache is skipped, so every call fetches the stored icon image again rather
        // than reusing a decoded bitmap.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        int poiSize = mPois.size();
        // Markers already in mPoiMarks stay in front; this call's markers go after them.
        final int base = mPoiMarks.size();
        // Item indexes whose markers are already added, kept in ascending order to find each new
        // marker's slot.
        final List<Integer> loadedIndexes = new ArrayList<>();
        for (int i = 0; i < poiSize; i++) {
            int finalI = i;
            // Icon URLs come from SpUtils; index 0 uses the select icon. Each marker is added only
            // when its bitmap arrives (or fails, with the bus icon) and is inserted at its list
            // position among loaded markers, so mPoiMarks keeps list order.
            Glide.with(AppUtils.getContext()).asBitmap()
                    .apply(options)
                    .load(SpUtils.getString(i == 0 ? "map_select_icon" : "map_default_icon", ""))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // After onDestroy both fields are null, so a download that finishes
                            // late adds nothing.
                            if (mAmap == null || mPoiMarks == null) {
                                return;
                            }
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(new AdStationMarkerView(AppUtils.getContext(), finalI == 0, mPois.get(finalI).isFavorite(), resource));
                            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(mPois.get(finalI).getLatLonPoint().getLatitude(),
                                    mPois.get(finalI).getLatLonPoint().getLongitude())).title(getTitle(finalI, showSurffix)).snippet(getSnippet(finalI)).icon(bitmapDescriptor);
                            Marker marker = mAmap.addMarker(markerOptions);
                            marker.setObject(mPois.get(finalI));
                            marker.setZIndex(1);
                            setAnimation(marker);
                            // Example: loads finish for items 2, 0, 1. Item 2 goes to slot 0
                            // giving [2], item 0 to slot 0 giving [0,2], item 1 to slot 1 giving
                            // [0,1,2]; each marker lands at base plus its slot.
                            int pos = 0;
                            while (pos < loadedIndexes.size() && loadedIndexes.get(pos) < finalI) {
                                pos++;
                            }
                            loadedIndexes.add(pos, finalI);
                            mPoiMarks.add(base + pos, marker);
                        }

                        // The fallback icon ignores the item's favorite flag, and onResourceReady
                        // then wraps it in the same AdStationMarkerView as a downloaded image.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // No stored icon, or a failed download: the marker shows the bus icon.
                            onResourceReady(getBusBitmapDescriptor(finalI, false).getBitmap(), null);
                        }
                    });
        }
    }


    /**
     * Hides the marker, then repeatedly swaps in a scaled copy of its first icon until full size,
     * giving a grow-and-bounce entry.
     */
    private void setAnimation(final Marker marker) {
        marker.setVisible(false);
        // A Handler built this way posts to the calling thread's Looper, so this must run on a
        // thread that has one.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Bitmap bitmap = marker.getIcons().get(0).getBitmap();
        // With no usable source bitmap the marker stays hidden and nothing is animated.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Interpolator interpolator = new BounceInterpolator();
        final Bitmap finalBitmap = bitmap;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float duration = 1200;
                // The animation lasts 1200 ms; e.g. 600 ms elapsed gives t = 0.5 before the bounce
                // curve is applied.
                float t = elapsed / duration;
                float interpolation = interpolator.getInterpolation(t);
                if (interpolation > 1) {
                    interpolation = 1;
                }
                // Example: an 80 px wide icon at interpolation 0.5 is drawn 40 px wide.
                int newWidth = (int) (width * interpolation);
                int newHeight = (int) (height * interpolation);
                // Early frames that round to zero width or height draw nothing and keep the marker
                // hidden.
                if (newWidth > 0 && newHeight > 0) {
                    if (finalBitmap != null && !finalBitmap.isRecycled()) {
                        try {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(finalBitmap,
                                    newWidth, newHeight, true);
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap));
                            marker.setVisible(true);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // If the source bitmap is recycled mid-animation, the loop stops without
                        // reposting.
                        return;
                    }
                }
                // Reposts about every 16 ms until the clamped value reaches 1, then sets the
                // unscaled bitmap so the final icon is exact.
                if (interpolation < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(finalBitmap));
                    marker.setVisible(true);
                }
            }
        });
    }

    /**
     * Only takes markers off the map; mPoiMarks keeps them, so getPoiIndex still finds them and
     * later addNetWorkToMap calls place new markers after them.
     */
    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            if (mark != null) {
                mark.remove();
            }
        }
    }

    //marker的回收
    public void onDestroy() {
        if (mPoiMarks != null && mPoiMarks.size() > 0) {
            for (Marker marker : mPoiMarks) {
                if (marker != null) {
                    marker.remove();
                    // The first icon's bitmap is recycled after the marker is removed, so it must
                    // not be shared with anything still drawing it.
                    if (marker.getIcons() != null && marker.getIcons().size() > 0) {
                        Bitmap bitmap = marker.getIcons().get(0).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    marker.destroy();
                }
            }
            mPoiMarks.clear();
            mPoiMarks = null;
        }
        if (mAmap != null) {
            // clear removes every overlay on this map, not just the markers this overlay added.
            mAmap.clear();
            mAmap.removecache();
            mAmap = null;
        }
    }

    public void zoomToSpan() {
        // With no items the camera is left where it is.
        if (mPois != null && mPois.size() > 0) {
            if (mAmap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds();
            // The bounds of all item points are shown with 100 dp of padding, converted to pixels.
            mAmap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dpToPx(100)));
        }
    }

    private LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < mPois.size(); i++) {
            b.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                    mPois.get(i).getLatLonPoint().getLongitude()));
        }
        return b.build();
    }

    private MarkerOptions getMarkerOptions(int index, int markType, boolean isRealName) {
        BitmapDescriptor bitmapDescriptor;
        switch (markType) {
            case BUS:
                bitmapDescriptor = getBusBitmapDescriptor(index, mPois.get(index).isFavorite());
                break;
            case BIKE:
                bitmapDescriptor = getBikeBitmapDescriptor(index);
                break;
            case PERIPHERY:
                bitmapDescriptor = getPeripheryBitmapDescriptor(index);
                break;
            default:
                bitmapDescriptor = getBusBitmapDescriptor(index, mPois.get(index).isFavorite());
                break;
        }
        return new MarkerOptions()
                .position(new LatLng(mPois.get(index).getLatLonPoint().getLatitude(),
                        mPois.get(index).getLatLonPoint().getLongitude()))
                .title(getTitle(index, isRealName))
                .snippet(getSnippet(index))
                .icon(bitmapDescriptor);
    }

    private String getTitle(int index, boolean isRealName) {
        String title = mPois.get(index).getTitle();
        // Without the real-name flag the title is cut at its first "(", e.g. "Central
        // Station(North Gate)" becomes "Central Station"; addNetWorkToMap passes showSurffix here.
        if (!isRealName && title.contains("(")) {
            return title.substring(0, title.indexOf("("));
        }
        return title;
    }

    private String getSnippet(int index) {
        return mPois.get(index).getSnippet();
    }

    /**
     * Returns the marker's position in mPoiMarks by equality, or -1 when the marker is not one of
     * this overlay's.
     */
    public int getPoiIndex(Marker marker) {
        for (int i = 0; i < mPoiMarks.size(); i++) {
            if (mPoiMarks.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range indexes, including the -1 from getPoiIndex, give null instead of throwing.
     */
    public MyPoiItem getPoiItem(int index) {
        if (index < 0 || index >= mPois.size()) {
            return null;
        }
        return mPois.get(index);
    }

    private BitmapDescriptor getBusBitmapDescriptor(int index, boolean isFavorite) {
        // Index 0 is drawn in the selected style; the favorite flag changes the view as well.
        return BitmapDescriptorFactory.fromView(new BusStationMarkerView(AppUtils.getContext(), index == 0, isFavorite));
    }

    private BitmapDescriptor getBikeBitmapDescriptor(int index) {
        return BitmapDescriptorFactory.fromView(new BikeStationMarkerView(AppUtils.getContext(), index == 0));
    }

    private BitmapDescriptor getPeripheryBitmapDescriptor(int index) {
        return BitmapDescriptorFactory.fromView(new PeripheryStationMarkerView(AppUtils.getContext(), false));
    }

    /**
     * Hands out the live list, not a copy, and returns null once onDestroy has run.
     */
    public ArrayList<Marker> getPoiMarks() {
        return mPoiMarks;
    }
}
