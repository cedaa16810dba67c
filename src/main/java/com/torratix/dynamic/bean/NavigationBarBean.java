/*
 * Holds the top bar settings parsed from JSON. It has only getters, so its values come from a
 * parser that fills the private fields by name.
 */
package com.torratix.dynamic.bean;

/**
 * The home page's top bar (configHome.json "navigationBar"): style and which parts it shows.
 */
public class NavigationBarBean {
    private int type;
    private String cityName;
    private String logo;
    /**
     * A flag absent from the JSON stays false, so its part is off unless the JSON sets it.
     */
    private boolean showCityName;
    private boolean showLogo;
    private boolean showMessage;
    private boolean showSearch;
    private boolean showWeather;

    public int getType() {
        return type;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isShowCityName() {
        return showCityName;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public boolean isShowWeather() {
        return showWeather;
    }
}
