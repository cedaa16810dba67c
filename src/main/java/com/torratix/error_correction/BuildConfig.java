package com.torratix.error_correction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torratix.error_correction";
  public static final String BUILD_TYPE = "release";
}
