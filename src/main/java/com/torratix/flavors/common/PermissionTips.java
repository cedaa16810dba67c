/*
 * User-facing prompt templates that tell people where in system settings to enable a missing
 * permission. Each has one %s slot, meant for the app name, to fill with String.format. The
 * interface also holds URL constants.
 */
package com.torratix.flavors.common;

public interface PermissionTips {

    /**
     * 无定位权限提示
     */
    String LOCATION_PERMISSION_PROMPT = "在【设置】-【应用】-【%s】-【权限】中开启位置信息权限，以正常使用首页附近站点，线路详情，路线换乘等功能。";


    /**
     * Has one %s path slot to fill before use.
     */
    String SHARE_GROUP_URL = "https://m.transit.example/download/%s/index.html";

    /**
     * 无存储和相机权限提示
     */
    String CAMERA_AND_LOCATION_PERMISSION_PROMPT = "在【设置】-【应用】-【%s】-【权限】中开启存储空间权限和相机权限，以正常使用照相功能。";


    /**
     * 无相机权限提示
     */
    String CAMERA_PERMISSION_PROMPT = "在【设置】-【应用】-【%s】-【权限】中开启相机权限，以正常使用照相功能。";


    /**
     * 分享，无存储权限提示
     */
    String SHARE_PER_PROMPT = "在【设置】-【应用】-【%s】-【权限】中开启存储空间权限，以正常使用应用分享功能。";


    /**
     * 应用更新，无存储权限提示
     */
    String STORAGE_PERMISSION_PROMPT = "在【设置】-【应用】-【%s】-【权限】中开启存储空间权限，以正常使用应用更新功能。";


    String LIFE_TOP_URL = "";
}
