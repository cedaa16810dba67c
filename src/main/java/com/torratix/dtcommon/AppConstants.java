package com.torratix.dtcommon;

/**
 * App-wide constants.
 */
public class AppConstants {
    /** Appended to the web views' user agent so pages know they run in the app. */
    public static final String USER_AGENT_SUFFIX = " TransitApp/Android";
}
