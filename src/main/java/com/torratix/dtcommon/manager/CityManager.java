/*
 * Persists the user's city and position through SpUtils keys and works out which coordinates
 * callers should use. Setters each write one key and return this for chaining. Getters read from
 * storage on every call, so the singleton holds no fields to keep in sync. A stored real fix wins
 * only when both of its coordinates are non-zero, and the effective getters also need the use-real
 * flag; otherwise the city's coordinates are returned. Changing the city code posts a sticky
 * RefreshWebEvent on the default EventBus.
 */
package com.torratix.dtcommon.manager;

import android.text.TextUtils;

import com.torratix.dtcommon.event.RefreshWebEvent;
import com.torratix.dtcommon.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's city and position. The real position comes from the location service
 * (setRealLocation); the city's own coordinates (the "mock" position) stand in when there is no
 * real fix or the user chose another city. All values are kept in SharedPreferences.
 */
public class CityManager {
    /**
     * Coordinate keys hold text written by putDouble and must be read back through getDouble.
     */
    private static final String KEY_REAL_LAT = "city_real_lat";
    private static final String KEY_REAL_LNG = "city_real_lng";
    private static final String KEY_ADDRESS = "city_address";
    private static final String KEY_MOCK_LAT = "city_mock_lat";
    private static final String KEY_MOCK_LNG = "city_mock_lng";
    private static final String KEY_USE_REAL = "city_use_real";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_CUSTOM_BUS = "city_custombus";

    /**
     * Eager singleton with no fields, so every call on it reads or writes storage directly.
     */
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    /**
     * A missing, empty or unparseable value gives 0; for example, a stored "abc" reads as 0, which
     * hasRealCoordinates then counts as no fix.
     */
    private static double getDouble(String key) {
        String v = SpUtils.getString(key, "");
        if (TextUtils.isEmpty(v)) {
            return 0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Doubles are stored as their String.valueOf text, for example 31.23 becomes "31.23", so they
     * round-trip through getDouble.
     */
    private static void putDouble(String key, double value) {
        SpUtils.putString(key, String.valueOf(value));
    }

    /** Stores a position fix from the location service. */
    public CityManager setRealLocation(double latitude, double longitude, String address) {
        putDouble(KEY_REAL_LAT, latitude);
        putDouble(KEY_REAL_LNG, longitude);
        // A null address is stored as the empty string.
        SpUtils.putString(KEY_ADDRESS, address == null ? "" : address);
        return this;
    }

    public boolean hasRealCoordinates() {
        // Both coordinates must be non-zero, so a fix never stored, unparseable, or lying exactly
        // on 0 latitude or 0 longitude counts as no fix.
        return getDouble(KEY_REAL_LAT) != 0 && getDouble(KEY_REAL_LNG) != 0;
    }

    public String getAddress() {
        return SpUtils.getString(KEY_ADDRESS, "");
    }

    /** The real position when there is one, else the city's. */
    public double getLatitude() {
        // Unlike getEffectiveLatitude, this ignores the use-real flag and prefers any stored fix.
        return hasRealCoordinates() ? getDouble(KEY_REAL_LAT) : getCityLatitude();
    }

    public double getLongitude() {
        return hasRealCoordinates() ? getDouble(KEY_REAL_LNG) : getCityLongitude();
    }

    /** The position to search around: the real one if it is in use, else the city's. */
    public double getEffectiveLatitude() {
        // With the flag off, the city latitude is returned even when a real fix is stored.
        return isUseRealLocation() && hasRealCoordinates() ? getDouble(KEY_REAL_LAT) : getCityLatitude();
    }

    public double getEffectiveLongitude() {
        return isUseRealLocation() && hasRealCoordinates() ? getDouble(KEY_REAL_LNG) : getCityLongitude();
    }

    public double getCityLatitude() {
        // Reads 0 until setMockLatitude has been called.
        return getDouble(KEY_MOCK_LAT);
    }

    public double getCityLongitude() {
        return getDouble(KEY_MOCK_LNG);
    }

    public CityManager setMockLatitude(double latitude) {
        putDouble(KEY_MOCK_LAT, latitude);
        return this;
    }

    public CityManager setMockLongitude(double longitude) {
        putDouble(KEY_MOCK_LNG, longitude);
        return this;
    }

    public boolean isUseRealLocation() {
        // Defaults to true, so before any setUseRealLocation call a stored fix is used by the
        // effective getters.
        return SpUtils.getBoolean(KEY_USE_REAL, true);
    }

    public CityManager setUseRealLocation(boolean useRealLocation) {
        SpUtils.putBoolean(KEY_USE_REAL, useRealLocation);
        return this;
    }

    public String getCityCode() {
        return SpUtils.getString(KEY_CITY_CODE, "");
    }

    public CityManager saveCityCode(String cityCode) {
        // The old code is read before the write so the comparison can see a change; saving the
        // same code twice posts the event only once.
        String old = getCityCode();
        SpUtils.putString(KEY_CITY_CODE, cityCode == null ? "" : cityCode);
        if (!old.equals(getCityCode())) {
            // Sticky, so a subscriber that registers after the change still receives the last
            // event.
            EventBus.getDefault().postSticky(new RefreshWebEvent());
        }
        return this;
    }

    public String getCityName() {
        return SpUtils.getString(KEY_CITY_NAME, "");
    }

    public CityManager saveCurrentCity(String name, boolean customBus) {
        // A null name is stored as the empty string, and the custom-bus flag is written alongside
        // it.
        SpUtils.putString(KEY_CITY_NAME, name == null ? "" : name);
        SpUtils.putBoolean(KEY_CUSTOM_BUS, customBus);
        return this;
    }
}
