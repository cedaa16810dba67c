package com.torratix.cityselect.c;

/**
 * Told by CityIndexView which index letter was touched.
 */
public interface CityIndexCallback {
    void scrollToCity(String text);
}
