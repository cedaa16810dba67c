/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.torratix.dtcommon.bean;

public class NearbyStopInfo {
}
