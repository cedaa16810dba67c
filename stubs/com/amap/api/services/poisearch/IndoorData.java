// Stand-in for the AMap search SDK: indoor location of a POI.
package com.amap.api.services.poisearch;

public class IndoorData {
}
