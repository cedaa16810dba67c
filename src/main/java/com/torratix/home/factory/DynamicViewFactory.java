/*
 * Builds the home page's dynamic blocks from configuration beans, one method per block kind, each
 * passing the bean's style and texts to a view builder or choosing a concrete subclass. Click
 * handling is wired in here, so the views only report taps and the factory decides where they
 * lead, mostly through CategoryManager or AppUtils. The only shared state is the context given at
 * construction, which every created view receives. The metro and bus methods return null for a
 * style they do not know, and callers must allow for that.
 */
package com.torratix.home.factory;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.dynamic.bean.ContentBean;
import com.torratix.dynamic.bean.NavigationBarBean;
import com.torratix.home.view.banner.BannerView;
import com.torratix.home.view.banner.bean.BannerBean;
import com.torratix.home.view.bus.AbsBusView;
import com.torratix.home.view.bus.StyleOneBusView;
import com.torratix.home.view.bus.StyleTwoBusView;
import com.torratix.home.view.diamondkong.DiamondKongView;
import com.torratix.home.view.metro.AbsMetroView;
import com.torratix.home.view.metro.StyleOneMetroView;
import com.torratix.home.view.metro.StyleTwoMetroView;
import com.torratix.home.view.navigationbar.NavigationBarView;
import com.torratix.home.view.notice.AbsNoticeView;
import com.torratix.home.view.recommend.RecommendView;
import com.torratix.home.view.search.SearchView;
import com.torratix.hybridengine.utils.ToastUtil;

import java.util.Objects;

public class DynamicViewFactory {

    /**
     * Held for the factory's whole life and handed to every view it creates; the constructor
     * rejects null, so the create methods can use it without checks.
     */
    private Context context;

    public DynamicViewFactory(Context context) {
        Objects.requireNonNull(context, "context is null");
        this.context = context;
    }

    /**
     * The search block's style comes straight from the bean's type, and a tap logs the same event
     * and opens the same search page as the navigation bar's search button.
     */
    public SearchView createSearchView(ContentBean contentBean) {

        return new SearchView.Builder(context)
                .setStyle(contentBean.getType())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.trackEvent("HomePageSearch");
                        CategoryManager.openSearch(false);
                    }
                })
                .build();

    }

    /**
     * The close flag and style come from the bean; the listener ignores which view was tapped and
     * always opens the same fixed category.
     */
    public AbsNoticeView createNoticeView(ContentBean contentBean) {
        return new AbsNoticeView.Builder(context)
                .setClose(contentBean.isClose())
                .setClickListener(new AbsNoticeView.OnNoticeClickListener() {
                    @Override
                    public void onNoticeClick(View view) {
                        CategoryManager.openCategory("5");
                    }
                })
                .setStyle(contentBean.getType())
                .build();
    }

    /**
     * Banner items carry their own jump type, so a single listener serves every slide and routes
     * by that value.
     */
    public BannerView createBannerView(ContentBean contentBean) {
        return new BannerView.Builder(context)
                .setStyle(contentBean.getType())
                .setClickListener(new BannerView.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, BannerBean.ItemsBean bean) {
                        // A tap that delivers no item does nothing rather than failing on the
                        // getters below.
                        if (bean == null) {
                            return;
                        }

                        switch (bean.getJumpType()) {
                            case 1://网页链接
                                // An empty or null URL is skipped silently instead of opening a
                                // blank page.
                                if (!TextUtils.isEmpty(bean.getUrl())) {
                                    CategoryManager.openUrl(bean.getUrl(), true);
                                }
                                break;
                            case 2://app链接
                                // jumpScheme reports whether the scheme could be opened; only a
                                // false result shows the not-installed toast.
                                if (!AppUtils.jumpScheme(AppUtils.getContext(), bean.getScheme())) {
                                    ToastUtil.show(AppUtils.getContext(), "未安装该App");
                                }
                                break;
                            case 3://公众号小程序
                                AppUtils.launchMiniProgram(bean.getWechatOriginalId(), bean.getWechatHomePageUrl(), bean.getMiniprogramType());
                                break;
                            // Unknown jump types are ignored, so new server values do not crash
                            // older clients.
                            default:
                                break;
                        }
                    }
                })
                .build();
    }

    /**
     * No click listener is set here, so any tap handling lives inside DiamondKongView itself.
     */
    public DiamondKongView createDiamondKongView(ContentBean contentBean) {
        return new DiamondKongView.Builder(context)
                .setStyle(contentBean.getType())
                .build();
    }

    /**
     * Picks the concrete metro view by the bean's type: 1 and 2 map to the two styles, and any
     * other value leaves the view null, which is returned as is.
     */
    public AbsMetroView createMetroView(ContentBean contentBean) {
        AbsMetroView metroView = null;
        switch (contentBean.getType()) {
            case 1:
                metroView = new StyleOneMetroView(context);
                break;
            case 2:
                metroView = new StyleTwoMetroView(context);
                break;
            default:
                break;
        }

        // The listener is attached only when a style matched, since there is no view to attach it
        // to otherwise.
        if (metroView != null) {
            metroView.setOnViewClickListener(new BaseDynamicView.OnItemActionListener<MetroInfo>() {
                @Override
                public void onAction(View view, MetroInfo item, int position) {
                    // The subway page's base address is read from global config on every tap, so a
                    // config change takes effect without rebuilding the view; a missing entry or
                    // empty value makes the tap do nothing.
                    AppGlobalConfigEntity entity = new ConfigRefresher().getEntity("homeSubway");
                    if (entity == null || TextUtils.isEmpty(entity.getConfig())) {
                        return;
                    }

                    CategoryManager.openUrl(entity.getConfig() + String.format("?start=%s&end=%s&line=%s",
                            Uri.encode(String.valueOf(item.getName())), "",
                            Uri.encode(String.valueOf(item.getLine()))), true);
                    AppUtils.trackEvent("TransSubway");
                }
            });
        }

        return metroView;
    }

    /**
     * Copies every display flag and the city name and logo from the bean into the builder, and
     * routes the bar's three buttons to search, weather and the message centre, each after logging
     * its own event.
     */
    public NavigationBarView createNavigationBar(NavigationBarBean bean) {
        return new NavigationBarView.Builder(context)
                .setCityName2(bean.getCityName())
                .setLogoUrl2(bean.getLogo())
                .setShowCityName2(bean.isShowCityName())
                .setStyle(bean.getType())
                .setNavigationListener(new NavigationBarView.NavigationListener() {
                    @Override
                    public void onSearchClick() {

                        AppUtils.trackEvent("HomePageSearch");
                        CategoryManager.openSearch(false);

                    }

                    @Override
                    public void onTempClick() {

                        AppUtils.trackEvent("HomePageWeather");
                        CategoryManager.openWeather();
                    }

                    @Override
                    public void onMsgClick() {

                        AppUtils.trackEvent("MoreVCMyMessageCenter");
                        CategoryManager.openMessageCenter();

                    }
                })
                .setShowLogo2(bean.isShowLogo())
                .setShowMessage2(bean.isShowMessage())
                .setShowSearch2(bean.isShowSearch())
                .setShowWeather2(bean.isShowWeather())
                .build();
    }

    /**
     * Title, subtitle, request id and more-link text all come from the bean; this builder finishes
     * with builder() rather than build().
     */
    public RecommendView createRecommendView(ContentBean contentBean) {
        return new RecommendView.Builder(context)
                .setStyle(contentBean.getType())
                .setTitle(contentBean.getTitle())
                .setSubTitle(contentBean.getSubTitle())
                .setRequestId(contentBean.getRequestId())
                .setMore(contentBean.getMoreTitle())
                .builder();
    }

    /**
     * Same style selection as the metro view: types 1 and 2 pick a concrete bus view and anything
     * else gives null.
     */
    public AbsBusView createBusView(ContentBean contentBean) {

        AbsBusView busView = null;

        switch (contentBean.getType()) {
            case 1:
                busView = new StyleOneBusView(context);
                break;
            case 2:
                busView = new StyleTwoBusView(context);
                break;
            default:
                break;
        }

        if (busView != null) {
            // Only the bus view takes a title from the bean; the metro view does not.
            busView.setTitle(contentBean.getTitle());
            busView.setOnViewClickListener(new BaseDynamicView.OnItemActionListener<BusBean>() {
                @Override
                public void onAction(View view, BusBean item, int position) {
                    // A bus tap is turned into a routing object carrying a fixed action string and
                    // the tapped route's id and name, then handed to CategoryManager.
                    BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
                    info.setAction("com.midanor.publictransport.HOME_LINE");
                    // Concatenating with an empty string turns the route id into text whatever its
                    // type.
                    info.setBuslineId("" + item.getRouteId());
                    info.setBuslineName(item.getRouteName());
                    CategoryManager.openBusLine(info);
                }
            });
        }

        return busView;
    }
}
