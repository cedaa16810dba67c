// Stand-in for the AMap SDK (map renderer): a line kept in the map's in-memory list.
package com.amap.api.maps.model;

public final class Polyline {
}
