package com.syvolin.intentsdklibrary;

import com.syvolin.locationlibrary.LocationUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LocationUtilTest {
    @Test
    public void distanceIsGreatCircleMetresWithLongitudeFirst() {
        assertEquals(0, LocationUtil.getDistance(116.4, 39.9, 116.4, 39.9), 1e-6);
        // one degree of latitude on a 6371 km sphere
        assertEquals(111195, LocationUtil.getDistance(0, 0, 0, 1), 1);
        // one degree of longitude at 60°N is half as long
        assertEquals(55597, LocationUtil.getDistance(1, 60, 2, 60), 1);
        // Beijing - Shanghai, both ways
        assertEquals(1067000, LocationUtil.getDistance(116.4074, 39.9042, 121.4737, 31.2304), 2000);
        assertEquals(LocationUtil.getDistance(116.4074, 39.9042, 121.4737, 31.2304),
                LocationUtil.getDistance(121.4737, 31.2304, 116.4074, 39.9042), 1e-6);
    }
}
