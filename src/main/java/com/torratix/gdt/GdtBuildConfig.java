/*
 * Compile-time constants: application id, release build type and a flag set false.
 */
package com.torratix.gdt;

public final class GdtBuildConfig {
  public static final String APPLICATION_ID = "com.torratix.gdt";
  public static final String BUILD_TYPE = "release";
  public static final boolean AUTO_BUG_MOVE = false;
}
