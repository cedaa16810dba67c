/*
 * Fixed build constants for the guide module: build type, debug flag and package name.
 */
package com.torratix.guide;

public final class GuideConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.torratix.guide";
}
