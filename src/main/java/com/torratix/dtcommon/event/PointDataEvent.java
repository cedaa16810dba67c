/*
 * Carries an AMap FromAndTo pair and a header title in public fields that start null.
 */
package com.torratix.dtcommon.event;

import com.amap.api.services.route.RouteSearch;

public class PointDataEvent {
    public RouteSearch.FromAndTo fromAndTo;
    public String headerTitleText;
}
