/*
 * Holds one shared AppConfig that init() builds and getInstance() returns; getInstance() gives
 * null until init() has run, and a later init() replaces the earlier instance. Build facts are
 * passed in once, flavour values are read live from PdbusBuildConfig constants and resources, and
 * per-install flags are kept in the same preferences file that SpUtils uses. Several getters
 * return the same constant under different names, so changing one constant changes all of its
 * aliases. The permission prompts all fill the app label into a text template.
 */
package com.torratix.dtcommon.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.flavors.common.PermissionTips;
import com.torratix.flavors.pdbus.PdbusBuildConfig;
import com.torratix.flavors.pdbus.R;

import java.util.ArrayList;

/**
 * Build and flavour settings of the app, set once by init() from the application. Flavour values
 * (keys, URLs, texts, guide images) come from the pdbus flavour (PdbusBuildConfig and its R);
 * the backend base URL is a setting: System property "base_url", then the SharedPreferences key
 * "base_url", defaulting to the local backend.
 */
public class AppConfig {
    /**
     * Already ends with "/", so getBaseUrl returns it unchanged when it falls back to it.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final String KEY_BASE_URL = "base_url";
    /**
     * versionName is appended to this prefix, so each new versionName starts with the flag unset;
     * a null versionName gives the key "guide_shown_null".
     */
    private static final String KEY_GUIDE_SHOWN = "guide_shown_";
    private static final String KEY_NOTICE_SHOWN = "notice_shown";
    private static final String KEY_TEST_MODE = "test_mode";

    private static AppConfig instance;

    private final Context context;
    private final String flavor;
    private final String versionName;
    private final String buildDate;
    private final boolean debug;
    private String customTitle;

    private AppConfig(Context context, String flavor, String versionName, String buildDate, boolean debug) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold on to the activity that called init().
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.flavor = flavor;
        this.versionName = versionName;
        this.buildDate = buildDate;
        this.debug = debug;
    }

    public static void init(Context context, String flavor, String versionName, String buildDate, boolean debug) {
        instance = new AppConfig(context, flavor, versionName, buildDate, debug);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Opens the file named SpUtils.SP_NAME, so flags written here and values written through
     * SpUtils share one store.
     */
    private SharedPreferences sp() {
        return context.getSharedPreferences(SpUtils.SP_NAME, Context.MODE_PRIVATE);
    }

    // ---- build

    public String getFlavor() {
        return flavor;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebugMode() {
        // True when init() was given debug, or when the flavour constant is exactly the string
        // "true"; any other text, including "TRUE", counts as off.
        return debug || "true".equals(PdbusBuildConfig.DEBUG_MODE_OPEN);
    }

    /** Test mode skips the start-page request; set by the SharedPreferences key "test_mode". */
    public boolean isTestMode() {
        return sp().getBoolean(KEY_TEST_MODE, false);
    }

    public boolean isMarketFlavor() {
        // A case-sensitive substring test, so "pdbusMarket" matches and "pdbusmarket" does not; a
        // null flavour gives false.
        return flavor != null && flavor.contains("Market");
    }

    /** The app ships only the built-in skin, so there is nothing to load here. */
    public void applySkin() {
    }

    /** Base URL of the backend, ending with "/". */
    public String getBaseUrl() {
        // A non-empty System property wins over the stored setting; an empty property is treated
        // as absent.
        String url = System.getProperty(KEY_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            // The default covers a missing key; the check below covers a key that was saved as an
            // empty string.
            url = sp().getString(KEY_BASE_URL, DEFAULT_BASE_URL);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public String getProductId() {
        return PdbusBuildConfig.FLAVOR_CODE;
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public String getUserToken() {
        return SpUtils.getString("user_token", "");
    }

    // ---- third-party keys (empty in this flavour)

    public String getUmengKey() {
        return PdbusBuildConfig.UMENG_APP_KEY;
    }

    public String getAppKey() {
        return PdbusBuildConfig.UMENG_APP_KEY;
    }

    public String getWechatAppId() {
        return PdbusBuildConfig.WX_APP_ID;
    }

    public String getWxAppId() {
        return PdbusBuildConfig.WX_APP_ID;
    }

    public String getWechatSecret() {
        return PdbusBuildConfig.WX_APP_SECRET;
    }

    public String getQqAppId() {
        return PdbusBuildConfig.QQ_APP_ID;
    }

    public String getSinaKey() {
        return PdbusBuildConfig.SINA_APP_KEY;
    }

    public String getWeiboAppId() {
        return PdbusBuildConfig.SINA_APP_KEY;
    }

    public String getShareSecret() {
        return PdbusBuildConfig.SHARE_FROM_SINA;
    }

    // ---- bus code / payment

    public boolean isBusCodeEnabled() {
        return "1".equals(PdbusBuildConfig.PAYMENT_ENABLE);
    }

    public String getBusCodeAccessId() {
        return PdbusBuildConfig.CARPOOL_CHANNEL_APP_ID;
    }

    public String getAccessId() {
        return PdbusBuildConfig.CARPOOL_CHANNEL_APP_ID;
    }

    public String getAccessSecret() {
        return "";
    }

    public String getCardType() {
        return PdbusBuildConfig.FLAVOR_TYPE;
    }

    public boolean isRealNameAuthEnabled() {
        return "1".equals(PdbusBuildConfig.PAYMENT_ENABLE);
    }

    public boolean needRealNameAuth() {
        return isRealNameAuthEnabled();
    }

    // ---- guide

    public ArrayList<Integer> getGuideResIds() {
        return resIds(R.array.guide_res);
    }

    public ArrayList<Integer> getGuideTipResIds() {
        return resIds(R.array.guide_tip_res);
    }

    /**
     * Reads each entry of the array resource as a resource id and skips entries that resolve to 0.
     * If anything throws, it returns an empty list, which openHome takes to mean that there is no
     * guide to show.
     */
    private ArrayList<Integer> resIds(int arrayId) {
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            TypedArray array = context.getResources().obtainTypedArray(arrayId);
            for (int i = 0; i < array.length(); i++) {
                int id = array.getResourceId(i, 0);
                if (id != 0) {
                    ids.add(id);
                }
            }
            // A TypedArray from obtainTypedArray has to be recycled once its values have been
            // read.
            array.recycle();
        } catch (Exception e) {
            ids.clear();
        }
        return ids;
    }

    /** The guide is shown once per version. */
    public boolean isGuideShown() {
        return sp().getBoolean(KEY_GUIDE_SHOWN + versionName, false);
    }

    public void markGuideShown() {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so isGuideShown() returns true straight after this call.
        sp().edit().putBoolean(KEY_GUIDE_SHOWN + versionName, true).apply();
    }

    public boolean isNoticeShown() {
        return sp().getBoolean(KEY_NOTICE_SHOWN, false);
    }

    public void markNoticeShown() {
        sp().edit().putBoolean(KEY_NOTICE_SHOWN, true).apply();
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    // ---- ads (no ad ids in this flavour)

    public String getAdvertPositionId() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getGdtAppId() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getGdtPosId() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getTypeOneAdText() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getTypeTwoAdText() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getTypeFourAdText() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    public String getTypeFiveAdText() {
        return PdbusBuildConfig.MB_SDK_CODE;
    }

    // ---- about page and texts

    public String getCopyrightText() {
        return PdbusBuildConfig.COPYRIGHT;
    }

    public String getIcpNumber() {
        return "";
    }

    public String getPrefixedId() {
        // Joins the flavour code and the build date with "_", for example "abc" and "x1" give
        // "abc_x1".
        return PdbusBuildConfig.FLAVOR_CODE + "_" + buildDate;
    }

    public String getAppLabel() {
        return PdbusBuildConfig.APP_TITLE;
    }

    public int getAboutLogoResId() {
        return R.drawable.about_logo;
    }

    public String getPrivacyUrl() {
        return PdbusBuildConfig.PRIVACY_URL;
    }

    public String getArticleUrl() {
        return PdbusBuildConfig.USER_AGREEMENT_URL;
    }

    public String getCarbonCoinName() {
        return "碳币";
    }

    public String getCarbonLifeUrl() {
        // The flavour type is filled into the URL template's placeholder.
        return String.format(PdbusBuildConfig.CARBON_LIFE_URL_FORMAT, PdbusBuildConfig.FLAVOR_TYPE);
    }

    // ---- permission prompts

    public String getLocationPermissionTip() {
        // Fills the label from getAppLabel() into the shared prompt template, as the other prompt
        // getters below do with their own templates.
        return String.format(PermissionTips.LOCATION_PERMISSION_PROMPT, getAppLabel());
    }

    public String getCameraPermissionTip() {
        return String.format(PermissionTips.CAMERA_PERMISSION_PROMPT, getAppLabel());
    }

    public String getSharePermissionTip() {
        return String.format(PermissionTips.SHARE_PER_PROMPT, getAppLabel());
    }

    public String getUpdatePermissionTip() {
        return String.format(PermissionTips.STORAGE_PERMISSION_PROMPT, getAppLabel());
    }

    public String getPhonePermissionTip() {
        // This prompt uses a template written here rather than one from PermissionTips, and fills
        // in the app label in the same way.
        return String.format("在【设置】-【应用】-【%s】-【权限】中开启电话权限，以正常使用相关功能。", getAppLabel());
    }
}
