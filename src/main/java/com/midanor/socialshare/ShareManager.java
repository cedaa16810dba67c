/*
 * Configures Umeng sharing platforms and builds the list of share channels for a share board. The
 * Umeng API instance is static and must be set through initShareApi before getShareChannels, which
 * otherwise returns an empty list. The WeChat and QQ file-provider authorities are derived from
 * the current process name, and only when the manager was built with an activity.
 */
package com.midanor.socialshare;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShareManager {

    /**
     * Static, so one initShareApi call serves every ShareManager instance.
     */
    private static UMShareAPI shareApi;

    private Activity activity;

    public void configureWeixin(String appId, String secret) {
        PlatformConfig.setWeixin(appId, secret);
        if (activity != null) {
            // The authority is the current process name followed by ".fileprovider"; without an
            // activity no provider is set.
            PlatformConfig.setWXFileProvider(getProcessName(activity) + ".fileprovider");
        }
    }

    public void configureQQ(String appId, String appKey) {
        PlatformConfig.setQQZone(appId, appKey);
        if (activity != null) {
            PlatformConfig.setQQFileProvider(getProcessName(activity) + ".fileprovider");
        }
    }

    /**
     * Finds the current process by matching its pid against the running app processes and returns
     * that process's name; it returns an empty string when no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public void configureSinaWeibo(String appKey, String appSecret) {
        PlatformConfig.setSinaWeibo(appKey, appSecret, "http://sns.whalecloud.com");
    }

    public ShareManager() {
    }

    public ShareManager(Activity activity) {
        if (activity != null) {
            // Only the activity read from the weak reference is kept, in a normal field.
            WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
            this.activity = activityWeakReference.get();
        }
    }

    public void initShareApi(Context context) {
        shareApi = UMShareAPI.get(context);
    }

    public ArrayList<ShareEnum> getShareChannels(boolean isSupportScan, boolean isSupportClipboard) {
        ArrayList<ShareEnum> shareChannelList = new ArrayList<ShareEnum>();
        // Without an initialized API or an activity, no channels are offered, not even scan or
        // copy.
        if (shareApi == null || activity == null) {
            return shareChannelList;
        }
        // An installed WeChat adds both chat and moments channels; QQ adds one.
        if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            shareChannelList.add(ShareEnum.WEIXIN);
            shareChannelList.add(ShareEnum.WEIXIN_CIRCLE);
        }
        if (shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            shareChannelList.add(ShareEnum.QQ);
        }

        if (isSupportScan) {
            shareChannelList.add(ShareEnum.SCAN);
        }

        if (isSupportClipboard) {
            shareChannelList.add(ShareEnum.COPY);
        }

        // Order is WeChat, WeChat moments, QQ, scan, copy; for example WeChat installed, QQ
        // missing, scan on and copy off gives [WEIXIN, WEIXIN_CIRCLE, SCAN].
        return shareChannelList;
    }
}
