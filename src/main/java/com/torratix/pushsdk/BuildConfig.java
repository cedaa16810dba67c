package com.torratix.pushsdk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.torratix.pushsdk";
    public static final String BUILD_TYPE = "release";
}
