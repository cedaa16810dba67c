package com.torratix.dtcommon.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.PreviewBean;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.rx.rxpage.CapturedPhoto;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.RxPageActivity;
import com.torratix.dtcommon.service.GeocodeService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CacheManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Navigation hub of the app. Screens are opened with explicit Intents by class name (so modules
 * stay apart); arguments travel as extras named after the fields of the target screen, and
 * inject()/register()/bindFragment() copy them back into those fields. Values that are neither
 * Parcelable nor Serializable are handed over in memory. A NavCallback gets onArrival once the
 * screen has been started, or onLost when the screen is not part of the app.
 */
public class CategoryManager {
    // ---- target screens
    public static final String MAIN = "com.torratix.main.MainActivity";
    public static final String GUIDE = "com.torratix.guide.ui.GuideActivity";
    public static final String SPLASH = "com.torratix.app.ui.SplashActivity";
    public static final String ADVERT = "com.torratix.app.ui.AdvertActivity";
    public static final String ABOUT = "com.torratix.app.ui.AboutActivity";
    public static final String UPDATE_DIALOG = "com.torratix.app.ui.UpdateDialog";
    public static final String WEB = "com.torratix.hybridengine.BridgeActivity";
    public static final String SEARCH = "com.torratix.homesearch.ui.SearchActivity";
    public static final String WEATHER = "com.torratix.weather.ui.WeatherActivity";
    public static final String MESSAGE_CENTER = "com.torratix.message.ui.MessageActivity";
    public static final String INFORMATION = "com.torratix.message.ui.InformationActivity";
    public static final String INFORMATION_DETAIL = "com.torratix.message.ui.InformationDetailLocalActivity";
    public static final String BUSLINE_DETAIL = "com.torratix.buslinedetail.ui.BuslineDetailActivity";
    public static final String BUSLINE_ROUTE = BUSLINE_DETAIL;
    public static final String ERROR_CORRECTION = "com.torratix.error_correction.ui.ErrorCorrectionActivity";
    public static final String STATION_DETAIL = "com.torratix.stationdetail.ui.StationDetailActivity";
    public static final String MAP = "com.torratix.homemap.ui.MapActivity";
    public static final String MAP_PERIPHERY = "com.torratix.homemap.ui.MapPeripheryActivity";
    public static final String MAP_POI_LIST = "com.torratix.homemap.ui.MapPoiListActivity";
    public static final String MAP_SELECT_POSITION = "com.torratix.selectposition.ui.MapSelectPositionActivity";
    public static final String SEARCH_POSITION = "com.torratix.selectposition.ui.SearchPositionActivity";
    public static final String TRANSFER = "com.torratix.transferdetail.ui.TransferActivity";
    public static final String TRANS_LINE = "com.torratix.transferdetail.ui.TransLineActivity";
    public static final String BUS_CODE = "com.torratix.buscode.ui.PayBusCodeActivity";
    public static final String BUS_EQUITY_DETAIL = "com.torratix.payment.ui.PayBusEquityDetailsActivity";
    public static final String LOST_AND_FOUND_DETAIL = "com.torratix.lost_and_found.ui.LostAndFoundDetailActivity";
    public static final String NEAR_STATION = "com.torratix.home.ui.NearStationActivity";
    public static final String FEEDBACK = "com.torratix.user.ui.SuggestActivity";
    public static final String FEEDBACK_SUBMIT = "com.torratix.user.ui.SuggestSubmitActivity";
    public static final String PREVIEW = "com.torratix.user.ui.PreviewActivity";
    /** Sign-in runs on the settings screen's WeChat and Alipay rows (AccountPresenter). */
    public static final String LOGIN = "com.torratix.user.ui.SystemSettingActivity";
    public static final String BIND_PHONE = "com.torratix.user.ui.BindPhoneActivity";
    public static final String VERIFY_CODE = "com.torratix.user.ui.VerifyCodeActivity";
    public static final String ACCOUNT = "com.torratix.user.ui.AccountActivity";
    public static final String DEVICE = "com.torratix.user.ui.DeviceManageActivity";
    public static final String SETTINGS = "com.torratix.user.ui.SystemSettingActivity";
    public static final String PERSONAL = "com.torratix.user.ui.PersonalActivity";
    public static final String USER_INFO = "com.torratix.user.ui.UserInfoActivity";
    public static final String AUTH_REQUEST = "com.torratix.mine.ui.AuthInfoActivity";
    public static final String REFUND = "com.torratix.user.ui.RefundActivity";
    public static final String REFUND_ACCOUNT = "com.torratix.user.ui.RefundAccountActivity";

    /** Extra holding the class name of the screen to open next (read by navigate(Activity, ...)). */
    public static final String KEY_PATH = "path";
    public static final String KEY_EXTRA = "extra";
    /** Extra of a page result holding its data. */
    public static final String KEY_RESULT_DATA = "data";
    /** Extra of a picked position's result (JSON of CommonPositionInfo.ItemsBean). */
    public static final String KEY_FORRESULT_INFO = "intent_forresult_info";
    private static final String OBJECT_PREFIX = "\u0000obj:";
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();
    private static boolean showSplash;

    // ================================================================ injection

    /** Fills the activity's (or fragment's) fields from the extras named after them. */
    public static void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity) {
            Intent intent = ((Activity) target).getIntent();
            extras = intent == null ? null : intent.getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !extras.containsKey(field.getName())) {
                    continue;
                }
                Object value = convert(resolve(extras.get(field.getName())), field.getType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (Exception ignored) {
                    // a value of another type: the field keeps its default
                }
            }
        }
    }

    public static void register(Object target) {
        inject(target);
    }

    public static void bindFragment(Fragment fragment) {
        inject(fragment);
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.");
    }

    private static Object resolve(Object value) {
        if (value instanceof String && ((String) value).startsWith(OBJECT_PREFIX)) {
            return OBJECTS.get(((String) value).substring(OBJECT_PREFIX.length()));
        }
        return value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String s = String.valueOf(value);
        try {
            if (type == String.class) return s;
            if (type == int.class || type == Integer.class) return (int) Double.parseDouble(s);
            if (type == long.class || type == Long.class) return (long) Double.parseDouble(s);
            if (type == double.class || type == Double.class) return Double.parseDouble(s);
            if (type == float.class || type == Float.class) return Float.parseFloat(s);
            if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s);
        } catch (NumberFormatException e) {
            return null;
        }
        if (value instanceof String) {
            try {
                return new Gson().fromJson(s, type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // ================================================================ core

    /** Builds an intent for a screen, extras given as name/value pairs. */
    private static Intent intent(String className, Object... extras) {
        Intent intent = new Intent().setClassName(AppUtils.getContext(), className);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            put(intent, (String) extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static void put(Intent intent, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) intent.putExtra(key, (String) value);
        else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else if (value instanceof Long) intent.putExtra(key, (long) (Long) value);
        else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
        else if (value instanceof Double) intent.putExtra(key, (double) (Double) value);
        else if (value instanceof Parcelable) intent.putExtra(key, (Parcelable) value);
        else if (value instanceof Serializable) intent.putExtra(key, (Serializable) value);
        else {
            String id = UUID.randomUUID().toString();
            OBJECTS.put(id, value);
            intent.putExtra(key, OBJECT_PREFIX + id);
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Starts the screen from the given context (the top activity, else the app). */
    private static void start(Context context, Intent intent, NavCallback callback) {
        String className = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        Postcard postcard = new Postcard(className, "app");
        if (!exists(className)) {
            AppUtils.showToast("该功能暂未开放");
            if (callback != null) callback.onLost(postcard);
            return;
        }
        if (callback != null) callback.onFound(postcard);
        if (context == null) context = AppUtils.getTopActivity();
        if (context == null) context = AppUtils.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (callback != null) callback.onArrival(postcard);
    }

    private static void start(Intent intent) {
        start(null, intent, null);
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        String className = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (!exists(className)) {
            AppUtils.showToast("该功能暂未开放");
            activity.finish();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // ================================================================ start-up

    /** Home: the guide on the first run of a version (when the flavour has guide images), else main. */
    public static void openHome(Context context, String extra, NavCallback callback) {
        AppConfig config = AppConfig.getInstance();
        if (!config.isGuideShown() && !config.getGuideResIds().isEmpty()) {
            start(context, intent(GUIDE, KEY_EXTRA, extra), callback);
        } else {
            start(context, intent(MAIN, KEY_EXTRA, extra, "pushMessage", extra), callback);
        }
    }

    public static void openHomeDirect(Context context, String extra, NavCallback callback) {
        start(context, intent(MAIN, KEY_EXTRA, extra, "pushMessage", extra), callback);
    }

    public static void goMain(Context context, String extra, NavCallback callback) {
        start(context, intent(MAIN, KEY_EXTRA, extra, "pushMessage", extra), callback);
    }

    /** Main screen; with finishOnMain the caller only closes (main is already below it). */
    public static void openMain(String extra, boolean finishOnMain, NavCallback callback) {
        if (finishOnMain) {
            if (callback != null) callback.onArrival(new Postcard(MAIN, "app"));
            return;
        }
        start(null, intent(MAIN, KEY_EXTRA, extra, "pushMessage", extra), callback);
    }

    public static void openStartPage(String extra, StartPageInfo.ItemBean item, boolean finishOnMain, NavCallback callback) {
        start(null, intent(ADVERT, KEY_EXTRA, extra, "itemInfo", item, "returnToCaller", finishOnMain), callback);
    }

    /** Shows the splash again (ending on the current screen) when the app comes back after a while. */
    public static void setShowSplash(boolean show) {
        showSplash = show;
        if (show) {
            start(intent(SPLASH, "finishOnMain", true));
            showSplash = false;
        }
    }

    // ================================================================ generic navigation

    /** From the guide: on to the main screen. */
    public static void navigate(Context context, String extra, NavCallback callback) {
        start(context, intent(MAIN, KEY_EXTRA, extra, "pushMessage", extra), callback);
    }

    /** Opens the screen with the given class name. */
    public static void navigate(String path, String extra, NavCallback callback) {
        start(null, intent(path, KEY_EXTRA, extra), callback);
    }

    /** Opens the screen named by the activity's "path" extra; arrives at once when there is none. */
    public static void navigate(Activity activity, NavCallback callback) {
        String path = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(KEY_PATH);
        if (TextUtils.isEmpty(path)) {
            if (callback != null) callback.onArrival(new Postcard("", "app"));
            return;
        }
        start(activity, intent(path, KEY_EXTRA, activity.getIntent().getStringExtra(KEY_EXTRA)), callback);
    }

    /** Opens a web page for a result. */
    public static void navigateForResult(Activity activity, int requestCode, String url, NavCallback callback) {
        Postcard postcard = new Postcard(WEB, "app");
        if (callback != null) callback.onFound(postcard);
        activity.startActivityForResult(intent(WEB, "mUrl", url), requestCode);
        if (callback != null) callback.onArrival(postcard);
    }

    // ================================================================ web pages

    /** Opens a web page in the app; the flag turns pull-to-refresh off. */
    public static void openUrl(String url, boolean pullToRefreshDisable) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        start(intent(WEB, "mUrl", url, "mPullToRefreshDisable", pullToRefreshDisable));
    }

    public static void openUrl(String url) {
        openUrl(url, false);
    }

    public static void open(String url, boolean pullToRefreshDisable) {
        openUrl(url, pullToRefreshDisable);
    }

    public static void openWebView(String url, boolean pullToRefreshDisable) {
        openUrl(url, pullToRefreshDisable);
    }

    public static void startWebView(String url, boolean pullToRefreshDisable) {
        openUrl(url, pullToRefreshDisable);
    }

    public static void openWeb(String url, boolean pullToRefreshDisable) {
        openUrl(url, pullToRefreshDisable);
    }

    public static void openWebPage(String url, boolean pullToRefreshDisable) {
        openUrl(url, pullToRefreshDisable);
    }

    public static void openH5(String url) {
        openUrl(url, false);
    }

    public static void openCarbonPage() {
        openUrl(AppConfig.getInstance().getCarbonLifeUrl(), false);
    }

    // ================================================================ app screens

    public static void startAbout() {
        start(intent(ABOUT));
    }

    public static void openTab(int tab) {
        Intent intent = intent(MAIN, "startTab", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    public static void openSearch(boolean selectMode) {
        start(intent(SEARCH, "isSelectMode", selectMode));
    }

    public static void startSearch(boolean selectMode) {
        openSearch(selectMode);
    }

    public static void openWeather() {
        start(intent(WEATHER));
    }

    public static void openMessageCenter() {
        start(intent(MESSAGE_CENTER));
    }

    /** A message category by its type code, or (for a name) the POIs of that category. */
    public static void openCategory(String category) {
        if (category != null && category.matches("\\d+")) {
            start(intent(INFORMATION, "typeCode", category));
        } else {
            startPoiSearch(category);
        }
    }

    public static void openItem(String typeCode, InformationInfo.ItemsBean item) {
        start(intent(INFORMATION_DETAIL, "typeCode", typeCode, "item", item, "itemId", item == null ? 0 : (int) item.getId()));
    }

    public static void openBusLine(BuslineDetailRouterInfo info) {
        start(intent(BUSLINE_DETAIL, "routerInfo", info));
    }

    public static void openBuslineDetailPage(BuslineDetailRouterInfo info) {
        openBusLine(info);
    }

    public static void openBuslineRoutePage(BuslineRouteInfo info) {
        start(intent(BUSLINE_ROUTE, "routeInfo", info));
    }

    /** The error-correction page of one route: pick the wrong stop, describe, send. */
    public static void openErrorCorrection(String routeId) {
        start(intent(ERROR_CORRECTION, "routeId", routeId));
    }

    public static void openStationDetailPage(boolean selectMode, StationDetailRouteInfo info) {
        start(intent(STATION_DETAIL, "isSelectMode", selectMode, "routeInfo", info));
    }

    public static void openLocationPage(boolean showMyLocation, SearchLocationInfo location) {
        start(intent(MAP, "showMyLocation", showMyLocation, "searchLocation", location));
    }

    /** Route plans between two points; the title is "from|&|to". */
    public static void openRoutePage(String title, RouteSearch.FromAndTo fromAndTo) {
        start(intent(TRANSFER, "headerTitleText", title, "fromAndTo", fromAndTo));
    }

    public static void startRouteSearch(String title, RouteSearch.FromAndTo fromAndTo) {
        openRoutePage(title, fromAndTo);
    }

    /** Route plans from the user's position to a point, named by its address (the plans page needs both names). */
    public static void startRoutePlan(final LatLonPoint from, final LatLonPoint to) {
        GeocodeService.getInstance().reverseGeocode(to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<RegeocodeResult>() {
                    @Override
                    public void onNext(RegeocodeResult result) {
                        openRoutePage(AppUtils.getContext().getString(com.torratix.dtcommon.R.string.myposition) + "|&|"
                                + result.getRegeocodeAddress().getFormatAddress(), new RouteSearch.FromAndTo(from, to));
                    }
                });
    }

    /**
     * Called when a plan was picked on the route plans page: hands the plan at "position" of
     * "transfer_data" to the map screen as "bus_path" and opens it.
     */
    public static void setLoadingState(boolean loading) {
        Object plans = CacheManager.getInstance().get("transfer_data");
        Object position = CacheManager.getInstance().get("position");
        if (!loading && plans instanceof List && position instanceof Integer && (Integer) position < ((List<?>) plans).size()) {
            CacheManager.getInstance().put("bus_path", ((List<?>) plans).get((Integer) position));
            start(intent(TRANS_LINE));
        }
    }

    public static void startPoiSearch(String keyword) {
        start(intent(MAP_PERIPHERY, "keyword", keyword));
    }

    public static void startPoiList() {
        start(intent(MAP_POI_LIST));
    }

    public static void openNativePage() {
        start(intent(NEAR_STATION));
    }

    public static void openBusEquityDetail(int equityId) {
        start(intent(BUS_EQUITY_DETAIL, "equityId", equityId));
    }

    public static void addBusCodeCategory() {
        SpUtils.putBoolean("bus_code_category", true);
        start(intent(BUS_CODE));
    }

    public static void launchLostAndFoundDetail(Object id) {
        start(intent(LOST_AND_FOUND_DETAIL, "id", String.valueOf(id)));
    }

    public static void startPreview(PreviewBean previewBean, int position) {
        start(intent(PREVIEW, "previewBean", previewBean, "position", position));
    }

    // ================================================================ feedback and sharing

    public static void startFeedback() {
        start(intent(FEEDBACK));
    }

    public static void startFeedback(FeedbackType type, String imagePath) {
        start(intent(FEEDBACK_SUBMIT, "feedbackType", type, "imagePath", imagePath));
    }

    public static void sendFeedback(FeedbackType type, String imagePath) {
        startFeedback(type, imagePath);
    }

    public static void feedback(Parcelable type, String imagePath) {
        start(intent(FEEDBACK_SUBMIT, "feedbackType", type, "imagePath", imagePath));
    }

    /** Shares an image (e.g. a screenshot) through the system share sheet. */
    public static void share(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Context context = AppUtils.getContext();
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AppUtils.getFileProviderAuthority(), new File(imagePath));
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return;
            }
            uri = Uri.fromFile(new File(imagePath));
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // ================================================================ version

    /** The update prompt (download and install); an optional update may be ignored until the next version. */
    public static void showUpdateDialog(final VersionInfo info) {
        if (info == null || info.getItem() == null) {
            return;
        }
        start(intent(UPDATE_DIALOG, "version", info.getItem().getVersion(), "mustUpdate", info.getItem().isMustUpdate(),
                "downloadUrl", info.getItem().getDownloadUrl()));
    }

    /** About page: the update prompt when the server has a newer version, else a note. */
    public static void showVersionInfo(VersionInfo info) {
        if (info != null && info.getItem() != null && isNewer(info.getItem().getVersion(), AppUtils.getVersionName())) {
            showUpdateDialog(info);
        } else {
            AppUtils.showToast("已是最新版本");
        }
    }

    private static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.replaceAll("[^0-9.]", "").split("\\.");
        String[] l = (local == null ? "" : local).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length && !r[i].isEmpty() ? Integer.parseInt(r[i]) : 0;
            int b = i < l.length && !l[i].isEmpty() ? Integer.parseInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /** A code scanned on the About page or the home bar: links open in the app, other text is shown. */
    public static void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (result.startsWith("http://") || result.startsWith("https://")) {
            openUrl(result, false);
        } else {
            AppUtils.showToast(result);
        }
    }

    // ================================================================ refresh after sign-in

    /** The web tab reloads with the new sign-in state when it is shown next. */
    public static void refresh() {
        LoginRefreshManager.getInstance().refreshType = RefreshType.REFRESH_LOGIN;
    }

    public static void refreshData() {
        refresh();
    }

    // ================================================================ pages for a result

    /** Runs an RxPageActivity action and turns the page's result into a PermissionResult. */
    private static Observable<PermissionResult> pageForResult(int action, final boolean photos, final boolean camera) {
        final PublishSubject<PermissionResult> subject = PublishSubject.create();
        Intent intent = new Intent(AppUtils.getContext(), RxPageActivity.class)
                .putExtra(RxPageActivity.KEY_ACTION, action)
                .putExtra(RxPageActivity.KEY_REQUEST_CODE, action)
                .putExtra(RxPageActivity.KEY_SELECT_PHOTO_MAX_SIZE, 9)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RxPageActivity.start(intent, (requestCode, resultCode, data) -> {
            boolean ok = resultCode == Activity.RESULT_OK;
            String value = null;
            if (camera) {
                value = CapturedPhoto.path;
            } else if (data != null && photos) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                value = paths == null ? null : new Gson().toJson(paths);
                ok = ok && paths != null && !paths.isEmpty();
            } else if (data != null) {
                value = data.getStringExtra(KEY_RESULT_DATA);
            }
            subject.onNext(new PermissionResult(ok, value));
            subject.onComplete();
        });
        return subject;
    }

    /** Sign-in for a result; succeeds at once when the user is signed in. */
    public static Observable<PermissionResult> loginForResult() {
        if (!ServiceConfigManager.getInstance().isTourist()) {
            return Observable.just(new PermissionResult(true, null));
        }
        return pageForResult(1, false, false);
    }

    public static Observable<PermissionResult> observeLoginState() {
        return loginForResult();
    }

    public static Observable<PermissionResult> requestPermissions() {
        return loginForResult();
    }

    /** Sign-in for a tourist; a signed-in user gets the personal info screen (Mine tab user card). */
    public static void startLogin() {
        start(intent(ServiceConfigManager.getInstance().isTourist() ? LOGIN : PERSONAL));
    }

    /** Picks images: several (data = JSON list of paths) or one. */
    public static Observable<PermissionResult> selectPhotos(boolean multiple) {
        return pageForResult(multiple ? 13 : 11, true, false);
    }

    /** Takes a photo (data = its path). */
    public static Observable<PermissionResult> takePhoto() {
        return pageForResult(12, false, true);
    }

    /** Picks a position on the map (data = JSON of CommonPositionInfo.ItemsBean). */
    public static Observable<PermissionResult> openMapSelectPosition() {
        return positionForResult(MAP_SELECT_POSITION);
    }

    /** Picks a position by search, history, map or current location (data = JSON of CommonPositionInfo.ItemsBean). */
    public static Observable<PermissionResult> openSearchPosition() {
        return positionForResult(SEARCH_POSITION);
    }

    private static Observable<PermissionResult> positionForResult(String className) {
        final PublishSubject<PermissionResult> subject = PublishSubject.create();
        Activity top = AppUtils.getTopActivity();
        if (!(top instanceof FragmentActivity) || !exists(className)) {
            AppUtils.showToast("该功能暂未开放");
            return Observable.just(new PermissionResult(false, null));
        }
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent(className);
        fragment.subject = subject;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction().add(fragment, "category_result").commitAllowingStateLoss();
        return subject;
    }

    /** Headless fragment that opens a screen for a result on behalf of the top activity. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        PublishSubject<PermissionResult> subject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (subject != null) {
                subject.onNext(new PermissionResult(resultCode == Activity.RESULT_OK,
                        data == null ? null : data.getStringExtra(KEY_FORRESULT_INFO)));
                subject.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    // ---- the pages RxPageActivity opens (each for the given request code)

    public static void openPage(Activity activity, int requestCode) {
        startForResult(activity, intent(LOGIN), requestCode);
    }

    public static void openPageWithFlag(Activity activity, String phone, boolean lockPhone, int requestCode) {
        startForResult(activity, intent(LOGIN, "phone", phone, "isLockPhone", lockPhone), requestCode);
    }

    public static void openPageWithPhone(Activity activity, String phone, int requestCode) {
        startForResult(activity, intent(BIND_PHONE, "phone", phone), requestCode);
    }

    public static void openPageWithCode(Activity activity, String phone, String code, int requestCode) {
        startForResult(activity, intent(VERIFY_CODE, "phone", phone, "code", code), requestCode);
    }

    public static void openPageWithThirdType(Activity activity, String accessToken, int thirdType, int requestCode) {
        startForResult(activity, intent(BIND_PHONE, "accessToken", accessToken, "thirdType", thirdType), requestCode);
    }

    public static void openRequestPage(Activity activity, int requestCode) {
        startForResult(activity, intent(AUTH_REQUEST), requestCode);
    }

    public static void openAccountPage(Activity activity, int requestCode) {
        startForResult(activity, intent(ACCOUNT), requestCode);
    }

    public static void openDevicePage(Activity activity, int requestCode) {
        startForResult(activity, intent(DEVICE), requestCode);
    }

    public static void openSettingsPage(Activity activity, int requestCode) {
        startForResult(activity, intent(SETTINGS), requestCode);
    }

    public static void openPhotoPage(Activity activity, int requestCode) {
        startForResult(activity, intent(PERSONAL), requestCode);
    }

    public static void openInformationPage(Activity activity, int requestCode) {
        startForResult(activity, intent(USER_INFO), requestCode);
    }

    public static void openInformationPageWithType(String type, Activity activity, int requestCode) {
        startForResult(activity, intent(USER_INFO, "type", type), requestCode);
    }

    public static void openCodePage(Activity activity, String code, int requestCode) {
        startForResult(activity, intent(VERIFY_CODE, "code", code), requestCode);
    }

    public static void openRefundPage(Activity activity, int requestCode) {
        startForResult(activity, intent(REFUND), requestCode);
    }

    public static void openRefundAccountPage(int type, String account, String logo, Activity activity, int requestCode) {
        startForResult(activity, intent(REFUND_ACCOUNT, "type", type, "account", account, "logo", logo), requestCode);
    }
}
