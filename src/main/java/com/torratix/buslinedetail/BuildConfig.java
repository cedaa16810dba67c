package com.torratix.buslinedetail;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.buslinedetail";
  public static final String BUILD_TYPE = "release";
}
