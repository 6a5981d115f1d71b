package com.syvolin.locationlibrary;

public class NowLocationBean {
    private double longitude;
    private double latitude;
    private String address;

    public NowLocationBean(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }
}
