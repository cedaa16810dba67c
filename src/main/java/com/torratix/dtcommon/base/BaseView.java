package com.torratix.dtcommon.base;

/**
 * Marker for a screen a presenter talks to. Activities and fragments implement it; lifecycle
 * binding (RxLifecycleUtils) works on the activity or fragment behind it.
 */
public interface BaseView {
}
