package com.syvolin.smartvoice.AutoUtils.Bean;

/**
 * The place of a location trigger, kept as JSON in ExecuteBean.json: the centre and the radius in metres.
 * Used as a map key, so it keeps identity equals.
 */
public class ExecuteDetailBean {
    private final String longitude;
    private final String latitude;
    private final int distance;

    public ExecuteDetailBean(String longitude, String latitude, int distance) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getDistance() {
        return distance;
    }
}
