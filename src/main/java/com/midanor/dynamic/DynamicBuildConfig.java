/*
 * Build constants for the dynamic module: release build, debug off, fixed application ID.
 */
package com.midanor.dynamic;

public final class DynamicBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midanor.dynamic";
  public static final String BUILD_TYPE = "release";
}
