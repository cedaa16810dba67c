/*
 * Build constants for the social share module: release build, debug off, fixed application ID.
 */
package com.midanor.socialshare;

public final class SocialShareBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midanor.socialshare";
  public static final String BUILD_TYPE = "release";
}
