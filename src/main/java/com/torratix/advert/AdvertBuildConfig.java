/*
 * Compile-time constants for the advert module: release build with debugging off.
 */
package com.torratix.advert;

public final class AdvertBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torratix.advert";
  public static final String BUILD_TYPE = "release";
}
