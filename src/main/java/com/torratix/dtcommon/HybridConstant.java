package com.torratix.dtcommon;

/**
 * Constants of the hybrid (web) pages.
 */
public class HybridConstant {
    /** Client prefix appended to the web views' user agent. */
    public static final String CLIENT_PRE = AppConstants.USER_AGENT_SUFFIX;
}
