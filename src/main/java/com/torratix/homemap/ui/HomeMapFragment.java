/*
 * Hosts the map and the station cards. onCreateView puts a lazily made map view into fl_map, wires
 * up the presenter, moves the camera to the start point and runs any search asked for earlier.
 * searchPeriphery starts a station search through MapPresenter, which calls back setLoading and
 * showPois. showPois redraws the markers, rebuilds the card pager and its dots, and selects the
 * first station. After that, pager swipes and marker taps both pass through the pager's page
 * change to selectStation, which keeps the marker icons, dots and camera in step. pois and overlay
 * are replaced with each result, and busMode decides the kind of markers and cards.
 */
package com.torratix.homemap.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.ui.view.BikeStationMarkerView;
import com.torratix.dtcommon.ui.view.BusStationMarkerView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.adapter.MapCardAdapter;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.homemap.contract.MapContract;
import com.torratix.homemap.contract.MapPresenter;
import com.torratix.homemap.listener.ItemClickListener;
import com.torratix.homemap.ui.view.MapViewPager;
import com.torratix.homemap.ui.view.SearchTip;
import com.torratix.ui.iconfont.IconFontView;

import java.util.ArrayList;
import java.util.List;

/**
 * Map with nearby bus or bike stations: markers on the map and a pager of station cards below it,
 * plus zoom, location and bus/bike change buttons.
 */
public class HomeMapFragment extends Fragment implements MapContract.MapView, ItemClickListener, View.OnClickListener {

    @BindView(R2.id.ifv_location)
    IconFontView mIfvLocation;
    @BindView(R2.id.ifv_change)
    IconFontView mIfvChange;
    @BindView(R2.id.viewPage)
    MapViewPager mViewPage;
    /**
     * Holds one dot per station; showPois rebuilds it and selectStation highlights it.
     */
    @BindView(R2.id.point_containter)
    LinearLayout mPointContainter;
    @BindView(R2.id.fl_map)
    FrameLayout flMap;
    @BindView(R2.id.btn_zoom_in)
    Button mBtnZoomIn;
    @BindView(R2.id.btn_zoom_out)
    Button mBtnZoomOut;
    @BindView(R2.id.bottom)
    View mBottom;

    /**
     * Told when the map has loaded and when it is tapped; also asked which controls start visible.
     */
    public interface MapFragmentListener {
        void onMapReady();

        void onMapClick();

        boolean shouldShowLocation();

        boolean shouldShowZoom();
    }

    /**
     * The default config is empty: with no start point the city position is used, and the search
     * tip stays off.
     */
    private IbusMapConfig config = new IbusMapConfig();
    /**
     * May be null; every use checks for that.
     */
    private MapFragmentListener listener;
    private IBusCloudMapView mapView;
    private MapPresenter presenter;
    private Unbinder unbinder;
    private SearchTip searchTip;
    private MyPoiOverlay overlay;
    /**
     * The stations now shown as markers and cards; an index in this list matches both the marker
     * and the pager position.
     */
    private ArrayList<MyPoiItem> pois = new ArrayList<>();
    /**
     * true for bus stations and false for bike stations; it decides the overlay kind and the
     * marker and card style.
     */
    private boolean busMode = true;
    /**
     * A search asked for before the view exists runs once the view is made.
     */
    private String pendingSearch;

    public static HomeMapFragment newInstance(IbusMapConfig config, MapFragmentListener listener) {
        HomeMapFragment fragment = new HomeMapFragment();
        // A null config keeps the empty default.
        if (config != null) fragment.config = config;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Made on first use, so callers may move the camera before the fragment's view exists.
     */
    public IBusCloudMapView getMapView() {
        if (mapView == null) {
            Context context = getContext();
            // Falls back to the application context while the fragment is not attached.
            mapView = new IBusCloudMapView(context != null ? context : AppUtils.getContext());
        }
        return mapView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_map, container, false);
        // Binds the @BindView fields; they stay null until here and are unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        searchTip = root.findViewById(R.id.search_tip);
        // Reuses a map view that an earlier getMapView call may already have made.
        IBusCloudMapView map = getMapView();
        flMap.addView(map, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts the map view's lifecycle; onResume, onPause, onSaveInstanceState and
        // onDestroyView forward the rest of it.
        map.onCreate(savedInstanceState);
        presenter = new MapPresenter(this);
        // The presenter is made and attached here, so searchPeriphery calls from now on run at
        // once instead of being queued.
        presenter.attachView(this);
        presenter.initMap(map.getAMap());
        // Opens at zoom 15 on the configured point, or on the city position when none is
        // configured.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint(), 15f));
        map.setOnMapLoadedListener(() -> {
            if (listener != null) listener.onMapReady();
        });
        map.setOnMarkerClickListener(this::onMarkerClick);
        map.getAMap().setOnMapClickListener(latLng -> {
            if (listener != null) listener.onMapClick();
        });
        // The listener's answers set the starting controls. Without a listener, location and zoom
        // stay hidden, and the bus/bike switch starts hidden in every case.
        setLocationVisible(listener != null && listener.shouldShowLocation());
        setZoomVisible(listener != null && listener.shouldShowZoom());
        setChangeVisible(false);
        // The spacer starts hidden until setPeripheryVisible(true) is called.
        mBottom.setVisibility(View.GONE);
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes from swipes and from setCurrentItem in onMarkerClick both arrive
                // here.
                selectStation(position);
            }
        });
        mIfvLocation.setOnClickListener(this);
        mIfvChange.setOnClickListener(this);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
        // Runs a search that searchPeriphery queued before the presenter existed; the field is
        // cleared first so it runs only once.
        if (pendingSearch != null) {
            String keyword = pendingSearch;
            pendingSearch = null;
            searchPeriphery(keyword);
        }
        return root;
    }

    private LatLng startPoint() {
        // A configured point takes priority over the city position.
        if (config.getmLatLng() != null) {
            return new LatLng(config.getmLatLng().getLat(), config.getmLatLng().getLng());
        }
        return new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ifv_location) {
            // Recentres on the city position at zoom 15 without starting a new search.
            mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude()), 15f));
        } else if (id == R.id.ifv_change) {
            // Switches between bus and bike stations around the same point.
            busMode = !busMode;
            // searchPeriphery sets busMode again from the keyword, so passing the matching string
            // keeps both in step.
            searchPeriphery(getString(busMode ? R.string.busstation : R.string.bikestation));
        } else if (id == R.id.btn_zoom_in || id == R.id.btn_zoom_out) {
            CameraPosition position = mapView.getCameraPosition();
            // The zoom is left unchanged when the map has no camera position.
            if (position != null) {
                // For example, at zoom 15 zoom in asks for 16 and zoom out asks for 14.
                setZoom(position.zoom + (id == R.id.btn_zoom_in ? 1 : -1));
            }
        }
    }

    /**
     * Searches stations around the start point: bike stations for the bike keyword, bus stations
     * otherwise.
     */
    public void searchPeriphery(String keyword) {
        // presenter is null before onCreateView and after onDestroyView; the keyword is kept, and
        // only the latest one survives until the view is made.
        if (presenter == null) {
            pendingSearch = keyword;
            return;
        }
        // Any keyword other than the bike-station string counts as bus.
        busMode = !AppUtils.getString(R.string.bikestation).equals(keyword);
        LatLng start = startPoint();
        // reloadPois clears the map and always asks for page 1 around the start point, not around
        // the camera's current centre.
        presenter.reloadPois(CityManager.getInstance().getCityCode(), busMode ? MyPoiOverlay.BUS : MyPoiOverlay.BIKE,
                new LatLonPoint(start.latitude, start.longitude), 1);
    }

    public HomeMapFragment setLocationVisible(boolean visible) {
        // Before the view exists these setters do nothing and still return this; onCreateView sets
        // the starting state itself.
        if (mIfvLocation != null) mIfvLocation.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeMapFragment setZoomVisible(boolean visible) {
        // One check covers both buttons because both are bound in the same bind call.
        if (mBtnZoomIn != null) {
            mBtnZoomIn.setVisibility(visible ? View.VISIBLE : View.GONE);
            mBtnZoomOut.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public HomeMapFragment setChangeVisible(boolean visible) {
        if (mIfvChange != null) mIfvChange.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * With the periphery panel shown, a spacer of its peek height keeps the cards above it.
     */
    public void setPeripheryVisible(boolean visible) {
        if (mBottom != null) mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the periphery panel's slide offset: the controls and cards fade out as it opens.
     */
    public void setMapAlpha(float offset) {
        if (mViewPage == null) return;
        // Clamped to 0..1: an offset of 0 gives full opacity, 0.3 gives 0.7, 1 or more gives 0,
        // and a negative offset stays at 1.
        float alpha = Math.max(0f, Math.min(1f, 1f - offset));
        View[] views = {mIfvLocation, mIfvChange, mBtnZoomIn, mBtnZoomOut, mViewPage, mPointContainter};
        // Every listed view must be bound, which holds once mViewPage is non-null.
        for (View view : views) view.setAlpha(alpha);
    }

    @Override
    public void moveCameraTo(CameraPosition cameraPosition, float zoom) {
        // Jumps without animation to the target of the position at the given zoom; the position's
        // own zoom is ignored.
        if (mapView != null) mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, zoom));
    }

    @Override
    public void setZoom(float zoom) {
        if (mapView != null) mapView.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    public void showPois(ArrayList<MyPoiItem> listPoiItems, boolean isFromSelect) {
        // A result that arrives without a map or bound views is dropped.
        if (mapView == null || mViewPage == null) return;
        // Old markers are removed before the new overlay is drawn, so only one result set is on
        // the map.
        if (overlay != null) overlay.removeFromMap();
        pois = listPoiItems;
        overlay = new MyPoiOverlay(mapView.getAMap(), pois);
        // Markers use the mode in force when the result arrives.
        overlay.addToMap(busMode ? MyPoiOverlay.BUS : MyPoiOverlay.BIKE, false);
        // Zooms to fit all markers; selectStation below then moves to the first station at zoom
        // 16.
        overlay.zoomToSpan();
        MapCardAdapter adapter = new MapCardAdapter(pois, this, busMode, false);
        adapter.setUserLocation(new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude()));
        mViewPage.setAdapter(adapter);
        // An empty result hides the pager, and the loop below adds no dots.
        mViewPage.setVisibility(pois.isEmpty() ? View.GONE : View.VISIBLE);
        mPointContainter.removeAllViews();
        // Dots are 6 dp wide with a 3 dp margin on each side, so neighbouring dots sit 6 dp apart.
        int size = AppUtils.dp2px(6f);
        for (int i = 0; i < pois.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setImageResource(R.drawable.shape_map_point);
            mPointContainter.addView(dot, lp);
        }
        // Selects the first station directly, so its marker, dot and camera are set without
        // waiting for a page change.
        if (!pois.isEmpty()) selectStation(0);
    }

    /**
     * Marks the station's marker and page dot as selected and centres the map on it.
     */
    private void selectStation(int index) {
        // Ignored before any result, or when the index is outside the current list.
        if (overlay == null || index < 0 || index >= pois.size()) return;
        List<Marker> marks = overlay.getPoiMarks();
        // Every marker's icon is redrawn, not just the old and new ones, and the loop stops at the
        // shorter of the marker and station lists.
        for (int i = 0; i < marks.size() && i < pois.size(); i++) {
            View icon = busMode ? new BusStationMarkerView(AppUtils.getContext(), i == index, pois.get(i).isFavorite())
                    : new BikeStationMarkerView(AppUtils.getContext(), i == index);
            marks.get(i).setIcon(BitmapDescriptorFactory.fromView(icon));
            // The selected marker is lifted above the others, with z index 120 against 1.
            marks.get(i).setZIndex(i == index ? 120 : 1);
        }
        for (int i = 0; i < mPointContainter.getChildCount(); i++) {
            mPointContainter.getChildAt(i).setSelected(i == index);
        }
        LatLonPoint point = pois.get(index).getLatLonPoint();
        // Centres on the selected station at zoom 16.
        mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 16f));
    }

    private boolean onMarkerClick(Marker marker) {
        // A marker that is not in the overlay gives -1 and changes nothing.
        int index = overlay == null ? -1 : overlay.getPoiIndex(marker);
        // Moving the pager fires onPageSelected, which then calls selectStation.
        if (index >= 0) mViewPage.setCurrentItem(index);
        // Returns true so the map treats the marker tap as handled.
        return true;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The tip shows only while loading, and only if the config asks for it.
        if (searchTip != null) searchTip.setVisibility(isLoading && config.isShowTip() ? View.VISIBLE : View.GONE);
    }

    /**
     * A card tap plans a route from the user's position to that station.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= pois.size()) return;
        LatLonPoint from = new LatLonPoint(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
        // Routes from the city position, the same point the location button recentres on.
        CategoryManager.startRoutePlan(from, pois.get(position).getLatLonPoint());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, the reverse of the order in onResume.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The overlay and map are destroyed and their fields nulled, so a later onCreateView
        // builds a fresh map view through getMapView.
        if (overlay != null) overlay.onDestroy();
        overlay = null;
        if (mapView != null) mapView.onDestroy();
        mapView = null;
        // Detaching makes getView() null in the presenter, so its late callbacks stop reaching
        // this fragment; a null presenter also makes searchPeriphery queue its keyword again.
        if (presenter != null) presenter.detachView();
        presenter = null;
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
