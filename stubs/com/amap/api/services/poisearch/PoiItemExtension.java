// Stand-in for the AMap search SDK: extra POI details (opening hours, rating).
package com.amap.api.services.poisearch;

public class PoiItemExtension {
}
