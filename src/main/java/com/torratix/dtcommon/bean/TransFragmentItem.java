/*
 * Mutable list item for a trip: an int id, a content text, departure and destination coordinates,
 * and three display flags. Every field has a plain getter and setter with no checks, so
 * coordinates are not range-checked, and an unset item reads id 0, coordinates 0.0 and every flag
 * false.
 */
package com.torratix.dtcommon.bean;

public class TransFragmentItem {
    private int id;
    private String content;
    /**
     * Departure and destination are stored as four separate doubles rather than as points, so a
     * caller must set all four to get a usable pair; 0.0 is both the default and a real
     * coordinate, so an unset value cannot be told apart.
     */
    private double departureLatitude;
    private double departureLongitude;
    private double destinationLatitude;
    private double destinationLongitude;
    /**
     * The flags are only stored here; acting on them is up to whoever reads the item.
     */
    private boolean showDivider;
    private boolean showEmptyView;
    private boolean GDTBoolean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getDepartureLatitude() {
        return departureLatitude;
    }

    public void setDepartureLatitude(double departureLatitude) {
        this.departureLatitude = departureLatitude;
    }

    public double getDepartureLongitude() {
        return departureLongitude;
    }

    public void setDepartureLongitude(double departureLongitude) {
        this.departureLongitude = departureLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public boolean isGDTBoolean() {
        return GDTBoolean;
    }

    public void setGDTBoolean(boolean GDTBoolean) {
        this.GDTBoolean = GDTBoolean;
    }
}
