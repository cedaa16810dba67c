/*
 * Fixed build constants for the home-search module: a release build with debug off.
 */
package com.torratix.homesearch;

public final class HomeSearchConfig {

  public static final boolean DEBUG = false;
  // Fields from default config.
  public static final String APPLICATION_ID = "com.torratix.homesearch";
  public static final String BUILD_TYPE = "release";
}
