/*
 * Immutable value for one saved place: every field is final, set once in the constructor, and
 * exposed only through getters. The constructor takes longitude before latitude, so callers must
 * pass them in that order.
 */
package com.syvolin.smartvoice.Bean;

/**
 * A saved place (home or company), kept as JSON.
 */
public class SaveLocationBean {
    private final String name;
    private final String detail;
    private final double longitude;
    private final double latitude;

    public SaveLocationBean(String name, String detail, double longitude, double latitude) {
        this.name = name;
        this.detail = detail;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
