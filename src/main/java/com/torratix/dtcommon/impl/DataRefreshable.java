package com.torratix.dtcommon.impl;

/**
 * Listener for the result of a location request. The location code calls onLocationLoaded() on a
 * fix and onLocationFailed() otherwise. Pages override the callback under one of several names;
 * each default hands on to the next name, so whichever one a page overrides is reached.
 */
public interface DataRefreshable {
    default void onLocationLoaded() {
        onLocationReady();
    }

    default void onLocationReady() {
        refreshTransitViews();
    }

    default void refreshTransitViews() {
        refreshBusView();
    }

    default void refreshBusView() {
    }

    default void onLocationFailed() {
        onLocationCancelled();
    }

    default void onLocationCancelled() {
        onDataEmpty();
    }

    default void onDataEmpty() {
        clearData();
    }

    default void clearData() {
    }
}
