/*
 * Compile-time constants for the app module: release build, debugging off.
 */
package com.torratix.app;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.app";
  public static final String BUILD_TYPE = "release";
}
