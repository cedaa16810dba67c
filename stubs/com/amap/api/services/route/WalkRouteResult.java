// Stand-in for the AMap search SDK: result type of a route search the stand-in never runs.
package com.amap.api.services.route;

public class WalkRouteResult {
}
