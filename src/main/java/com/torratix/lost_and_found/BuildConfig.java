package com.torratix.lost_and_found;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.lost_and_found";
  public static final String BUILD_TYPE = "release";
}
