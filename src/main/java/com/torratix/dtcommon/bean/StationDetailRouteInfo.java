/*
 * Serializable wrapper around a HashMap of string pairs; setMap keeps the caller's map, not a
 * copy.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.HashMap;

public class StationDetailRouteInfo implements Serializable {
    private HashMap<String,String> map;

    public HashMap<String,String> getMap() {
        return map;
    }

    public void setMap(HashMap<String,String> map) {
        this.map = map;
    }
}
