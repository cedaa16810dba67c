package com.torratix.dtcommon;

/**
 * Shared constants.
 */
public class Constants {
    /** Appended to the web views' user agent (same tag as AppConstants.USER_AGENT_SUFFIX). */
    public static final String USER_AGENT = AppConstants.USER_AGENT_SUFFIX;
}
