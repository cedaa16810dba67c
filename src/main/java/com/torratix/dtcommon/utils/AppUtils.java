/*
 * Static helpers built on the application context that BaseApplication holds: reading app state,
 * converting sizes, formatting values, sending statistics events, starting other apps through
 * intents, URL schemes and the WeChat SDK, and adding the stored user token to web addresses on a
 * white list. Several methods are aliases of one implementation, such as the three dp converters,
 * the three mini-program launchers and the two scheme openers. The two methods that start
 * activities add FLAG_ACTIVITY_NEW_TASK, because the context they get may be the application
 * context.
 */
package com.torratix.dtcommon.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.manager.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: context, top activity, sizes, formatting, statistics events, opening other
 * apps, WeChat mini programs and URL schemes, and the token white list of web pages.
 */
public class AppUtils {
    /** Refresh period of the nearby-bus views, in ms. */
    private static final long REFRESH_INTERVAL = 30_000L;
    /** Poll period of the transfer screen, in ms. */
    private static final long POLL_INTERVAL = 30_000L;
    /** How long a refused location permission is remembered, in ms. */
    private static final long EXPIRE_TIME = 24L * 60 * 60 * 1000;

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    /**
     * The app counts as in the background when no activity is counted as started; a count below
     * zero is treated the same way.
     */
    public static boolean isAppBackground() {
        return BaseApplication.getStartedCount() <= 0;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getVersionName() {
        AppConfig config = AppConfig.getInstance();
        // A version name from AppConfig wins; the package manager is asked only when that value is
        // absent or empty.
        if (config != null && !TextUtils.isEmpty(config.getVersionName())) {
            return config.getVersionName();
        }
        // Any failure, and a null versionName, yield an empty string, never null.
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Class name of the main screen, the target of CategoryManager.navigate(path, ...). */
    public static String getMainPath() {
        return "com.torratix.main.MainActivity";
    }

    /** Credential type of the bus-code client: 1, the Alipay bus code. */
    public static int getBusCodeType() {
        return 1;
    }

    public static String getUserKey() {
        // The stored user id is turned into text, with 0 passed as the default for an absent key.
        return String.valueOf(SpUtils.get("user_id", 0));
    }

    public static String getFileProviderAuthority() {
        // The authority is the package name plus ".fileprovider", so it changes with the
        // application id.
        return getContext().getPackageName() + ".fileprovider";
    }

    public static void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }

    public static void trackEvent(String eventId) {
        // Alias of onEvent: both report the event through the analytics SDK with the application
        // context.
        onEvent(eventId);
    }

    public static long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }

    public static long getPollInterval() {
        return POLL_INTERVAL;
    }

    /** True when the time (ms) lies more than a day back, or was never set (0). */
    public static boolean isExpired(long time) {
        // Example: one hour ago gives a difference of 3,600,000 ms, below 86,400,000, so it is not
        // expired; 25 hours ago gives 90,000,000 and is.
        return System.currentTimeMillis() - time > EXPIRE_TIME;
    }

    // ---- sizes

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1dp at
        // density 1.5 gives 1.5 + 0.5 = 2.0, so 2. It uses the system display metrics and needs no
        // context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * A fresh DisplayMetrics filled from the default display; without a window service it falls
     * back to the resources' metrics.
     */
    private static DisplayMetrics metrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = getContext().getResources().getDisplayMetrics();
        }
        return dm;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(getContext());
    }

    public static int getStatusBarHeight(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context, "navigation_bar_height");
    }

    private static int dimenByName(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, and the method then
        // returns 0 px.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The level is clamped to 0 to 255 and scaled to the window's 0 to 1 range: 128 gives
        // about 0.502, 300 gives 1.0 and -5 gives 0.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    // ---- formatting

    /** Metres as "850m" or "1.2km". */
    public static String formatDistance(double meters) {
        // Below 1000 the value is truncated to whole metres, so 999.9 gives "999m"; from 1000 on
        // it is shown in km with one decimal, so 15,060 gives "15.1km".
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    public static String formatTime(Date date) {
        // A new formatter is made per call because a SimpleDateFormat keeps state and must not be
        // shared between threads.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /** A time in ms as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    // ---- other apps

    public static boolean isAppInstalled(String packageName) {
        return isAppInstalled(getContext(), packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            if (packageName.contains("://")) {
                // a scheme: installed when an app handles it
                return new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)).resolveActivity(context.getPackageManager()) != null;
            }
            // getPackageInfo throws NameNotFoundException for an unknown package, which is read as
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's page in the given market app. */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            // setPackage limits the intent to that market app; with an empty name, any app
            // handling market links may answer.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未安装应用市场");
        }
    }

    /** Opens a URL scheme; false when no app handles it. */
    public static boolean jumpScheme(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openScheme(Context context, String scheme) {
        return jumpScheme(context, scheme);
    }

    /** Opens a WeChat mini program; false when WeChat is not installed. */
    public static boolean launchMiniProgram(String originalId, String path, int miniprogramType) {
        // An API object is created on each call with the WeChat app id from AppConfig.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppConfig.getInstance().getWechatAppId());
        if (!api.isWXAppInstalled()) {
            showToast("未安装微信");
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName takes the mini program's original id.
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = miniprogramType;
        // The result is whether sendReq managed to hand the request to WeChat.
        return api.sendReq(req);
    }

    public static boolean openMiniProgram(String originalId, String path, int miniprogramType) {
        return launchMiniProgram(originalId, path, miniprogramType);
    }

    public static boolean openWechatMiniProgram(String originalId, String path, int miniprogramType) {
        return launchMiniProgram(originalId, path, miniprogramType);
    }

    // ---- web pages with the user's token

    /** True when the URL's host ends with one of the white-listed hosts. */
    public static boolean isWhiteUrl(List<String> whiteUrls, String url) {
        if (whiteUrls == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Opaque addresses such as "mailto:x" have no host and are rejected here, which also
        // guarantees processUrl a hierarchical Uri whose query can be read.
        if (host == null) {
            return false;
        }
        for (String white : whiteUrls) {
            // Each entry is trimmed and matches in one of three ways: as the exact host, as a
            // parent domain ("a.com" matches "m.a.com" but not "ma.com"), or as a leading part of
            // the whole URL.
            if (!TextUtils.isEmpty(white) && (host.equals(white.trim()) || host.endsWith("." + white.trim()) || matchesPrefix(url, host, white.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** True when the URL begins with the entry, on the entry's own host and at a boundary. */
    private static boolean matchesPrefix(String url, String host, String prefix) {
        if (!url.startsWith(prefix)) {
            return false;
        }
        // An entry without a parsable host, such as a bare path, skips the host check.
        String prefixHost = Uri.parse(prefix).getHost();
        if (prefixHost != null && !host.equalsIgnoreCase(prefixHost)) {
            return false;
        }
        return url.length() == prefix.length() || prefix.endsWith("/")
                || "/?#:".indexOf(url.charAt(prefix.length())) >= 0;
    }

    /** For a white-listed URL, sets its token parameter to the current user token. */
    public static String processUrl(List<String> whiteUrls, String url) {
        if (!isWhiteUrl(whiteUrls, url)) {
            // Addresses off the white list come back unchanged, so the token is added only to
            // listed hosts.
            return url;
        }
        String token = SpUtils.getString("user_token", "");
        Uri uri = Uri.parse(url);
        // The query is cleared and rebuilt with every parameter except token, all of its values
        // kept, so an old token is replaced, not repeated: "?token=old&x=1" becomes "?x=1&token="
        // followed by the stored token.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"token".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        builder.appendQueryParameter("token", token);
        return builder.build().toString();
    }

    public static String buildLoadUrl(List<String> whiteUrls, String url) {
        return processUrl(whiteUrls, url);
    }
}
