/*
 * Build constants for the public transport app: release build, debug off, with its flavor, version
 * and build date.
 */
package com.midanor.publictransport;

public final class PublicTransportBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ibuscloud.pingdubus";
  public static final String BUILD_TYPE = "release";
  /**
   * FLAVOR joins PRODUCT_FLAVOR and CHANNEL_SUFFIX ("pdBus" + "Market") and is passed to
   * AppConfig.init at startup.
   */
  public static final String FLAVOR = "pdBusMarket";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.2.3";
  public static final String BUILD_DATE = "20240918";
  public static final String PRODUCT_FLAVOR = "pdBus";
  public static final String CHANNEL_SUFFIX = "Market";
}
