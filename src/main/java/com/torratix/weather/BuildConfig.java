package com.torratix.weather;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.torratix.weather";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
