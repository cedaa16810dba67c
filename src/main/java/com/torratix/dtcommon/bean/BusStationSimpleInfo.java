/*
 * The direction flag and both RoutesBean fields are public and also readable through getters, but
 * only title takes part in comparison and hashing.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

/** One line at a station: forward and reverse routes under one title; equal and ordered by title. */
public class BusStationSimpleInfo implements Comparable<BusStationSimpleInfo> {
    public String title;
    public boolean isForward;
    public RoutesBean forward;
    public RoutesBean reverse;

    public String getTitle() {
        return title;
    }

    public boolean isIsForward() {
        return isForward;
    }

    public RoutesBean getForward() {
        return forward;
    }

    public RoutesBean getReverse() {
        return reverse;
    }

    @Override
    public int compareTo(BusStationSimpleInfo o) {
        // Null titles sort first and two nulls tie; e.g. null vs B gives -1, B vs null gives 1,
        // and A vs B uses the String comparison, which is negative.
        return title == null ? (o.title == null ? 0 : -1) : (o.title == null ? 1 : title.compareTo(o.title));
    }

    @Override
    public boolean equals(Object o) {
        // Entries with the same title are equal whatever their routes or direction, so a HashSet
        // keeps only the first of such duplicates.
        return o instanceof BusStationSimpleInfo && TextUtils.equals(title, ((BusStationSimpleInfo) o).title);
    }

    @Override
    public int hashCode() {
        // Hashes only the title, null as 0, to stay consistent with equals.
        return title == null ? 0 : title.hashCode();
    }
}
