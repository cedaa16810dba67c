/*
 * Home header bar. The city name and the scan icon are handled inside the view. Search, weather
 * and message taps go to a NavigationListener. Builder creates the view and then sets the
 * listener, the city text, the logo and which entries are visible. build reads the child views
 * right after construction, so it relies on initView having run in the constructor path. refresh
 * later replaces the city text with the stored city name when there is one.
 */
package com.torratix.home.view.navigationbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.cityselect.ui.CitySelectActivity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.ui.DtCapureActivity;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dynamic.base.BaseBuilder;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

/**
 * 首页头部：城市名（点击选城市，显示选定的城市）、logo、扫码，以及搜索、天气、消息三个入口
 */
public class NavigationBarView extends BaseDynamicView {

    private TextView tvCity;
    private ImageView ivLogo;
    private View ifvSearch;
    private View tvWeather;
    private View ifvMsg;
    /**
     * Set only by Builder.build; while it is null, search, weather and message taps do nothing.
     */
    private NavigationListener listener;

    public NavigationBarView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_navigation_bar;
    }

    @Override
    public void initView() {
        tvCity = findViewById(R.id.tv_city);
        ivLogo = findViewById(R.id.iv_logo);
        ifvSearch = findViewById(R.id.ifv_search);
        tvWeather = findViewById(R.id.tv_weather);
        ifvMsg = findViewById(R.id.ifv_msg);
        // All five clickable children share onClick and are told apart by id.
        ifvSearch.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        findViewById(R.id.ifv_scan).setOnClickListener(this);
        tvWeather.setOnClickListener(this);
        ifvMsg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /** Back from city select (or on a refresh) the bar shows the stored current city; the first call comes before initView. */
    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void refresh() {
        String city = CityManager.getInstance().getCityName();
        // tvCity may still be null; an empty stored name keeps the current text, such as the
        // builder's cityName.
        if (tvCity != null && !TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_city) {
            // Started from the view's context; coming back triggers onResume, which shows the
            // newly stored city.
            getContext().startActivity(new Intent(getContext(), CitySelectActivity.class));
        } else if (id == R.id.ifv_scan) {
            DtCapureActivity.start(getActivity(), 101, new CaptureActivity.ScanCallback() {
                @Override
                public void onCaptureCreated(CaptureActivity activity) {
                }

                @Override
                public void onScanResult(Bundle bundle) {
                    // The scanned text is read from the "result" key of the returned bundle.
                    CategoryManager.handleScanResult(bundle.getString("result"));
                }
            });
        }
        // City and scan are handled above whether a listener is set or not; only the other three
        // entries need one.
        if (listener == null) {
            return;
        }
        if (id == R.id.ifv_search) {
            listener.onSearchClick();
        } else if (id == R.id.tv_weather) {
            listener.onTempClick();
        } else if (id == R.id.ifv_msg) {
            listener.onMsgClick();
        }
    }

    public interface NavigationListener {
        void onSearchClick();

        void onTempClick();

        void onMsgClick();
    }

    public static class Builder extends BaseBuilder {
        private String cityName;
        private String logoUrl;
        private boolean showCityName;
        private boolean showLogo;
        private boolean showMessage;
        private boolean showSearch;
        private boolean showWeather;
        private NavigationListener listener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setCityName2(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder setLogoUrl2(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public Builder setShowCityName2(boolean show) {
            this.showCityName = show;
            return this;
        }

        public Builder setShowLogo2(boolean show) {
            this.showLogo = show;
            return this;
        }

        public Builder setShowMessage2(boolean show) {
            this.showMessage = show;
            return this;
        }

        public Builder setShowSearch2(boolean show) {
            this.showSearch = show;
            return this;
        }

        public Builder setShowWeather2(boolean show) {
            this.showWeather = show;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setNavigationListener(NavigationListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every show flag defaults to false, so only entries switched on appear. For example, a
         * builder that only calls setShowSearch2(true) yields a bar with city, logo, message and
         * weather hidden and search shown. The scan icon's visibility is never touched here.
         */
        public NavigationBarView build() {
            NavigationBarView view = new NavigationBarView(mContext);
            if (style > 0) {
                // A style of 0 or below keeps the default style.
                view.setStyle(style);
            }
            view.listener = listener;
            // An empty or null cityName sets "", which the next refresh may replace with the
            // stored city.
            view.tvCity.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
            view.tvCity.setVisibility(showCityName ? VISIBLE : GONE);
            // The logo needs both the flag and a non-empty url; showLogo with no url still hides
            // it.
            view.ivLogo.setVisibility(showLogo && !TextUtils.isEmpty(logoUrl) ? VISIBLE : GONE);
            if (showLogo && !TextUtils.isEmpty(logoUrl)) {
                // home_logo is the placeholder while the remote logo loads or when it fails.
                ImageLoader.load(mContext, view.ivLogo, logoUrl, R.drawable.home_logo);
            }
            view.ifvMsg.setVisibility(showMessage ? VISIBLE : GONE);
            view.ifvSearch.setVisibility(showSearch ? VISIBLE : GONE);
            view.tvWeather.setVisibility(showWeather ? VISIBLE : GONE);
            return view;
        }
    }
}
