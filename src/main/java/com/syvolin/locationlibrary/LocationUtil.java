package com.syvolin.locationlibrary;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Location through Android's LocationManager and Geocoder. getLocation answers on a background thread.
public class LocationUtil {
    private static Geocoder sGeocoder;

    public interface OnLocationListener {
        void result(boolean isOk, String msg, NowLocationBean bean);
    }

    public interface OnLocationSearchListener {
        void result(boolean isOk, String msg, List<SearchLocationBean.DataBean> list);
    }

    // The newest last known fix if under a minute old, else a new fix (up to 20 s), with its address.
    public static void getLocation(Context context, final OnLocationListener listener) {
        final Context app = context.getApplicationContext();
        if (sGeocoder == null) sGeocoder = new Geocoder(app, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location loc = null;
                String err = "定位失败";
                try {
                    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                    List<String> providers = lm.getProviders(true);
                    for (String p : providers) {
                        Location l = lm.getLastKnownLocation(p);
                        if (l != null && (loc == null || l.getTime() > loc.getTime())) loc = l;
                    }
                    if (loc == null || System.currentTimeMillis() - loc.getTime() > 60000) {
                        final Location[] got = new Location[1];
                        final CountDownLatch latch = new CountDownLatch(1);
                        // All four methods: they are abstract below Android 11.
                        LocationListener ll = new LocationListener() {
                            public void onLocationChanged(Location l) {
                                got[0] = l;
                                latch.countDown();
                            }

                            public void onStatusChanged(String p, int s, Bundle b) {
                            }

                            public void onProviderEnabled(String p) {
                            }

                            public void onProviderDisabled(String p) {
                            }
                        };
                        // The first fix from any enabled provider wins.
                        for (String p : providers) lm.requestSingleUpdate(p, ll, Looper.getMainLooper());
                        if (!providers.isEmpty()) latch.await(20, TimeUnit.SECONDS);
                        lm.removeUpdates(ll);
                        if (got[0] != null) loc = got[0];
                    }
                } catch (Exception e) {
                    err = "定位失败：" + e.getMessage();
                }
                if (loc == null) listener.result(false, err, null);
                else listener.result(true, "定位成功", new NowLocationBean(loc.getLongitude(), loc.getLatitude(), address(loc)));
            }
        }).start();
    }

    private static String address(Location loc) {
        try {
            List<Address> list = sGeocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) return list.get(0).getAddressLine(0);
        } catch (Exception ignored) {
        }
        return String.format(Locale.US, "%.5f,%.5f", loc.getLongitude(), loc.getLatitude());
    }

    // Places matching the keyword through the Geocoder, nearest to (lon, lat) first; answered on the main thread. Needs getLocation to have run once.
    public static void searchLocation(final String keyword, final double lon, final double lat, final OnLocationSearchListener listener) {
        if (sGeocoder == null || !Geocoder.isPresent()) {
            answerOnMain(listener, false, sGeocoder == null ? "请先定位" : "没有可用的地址搜索服务", null);
        } else if (Build.VERSION.SDK_INT >= 33) {
            sGeocoder.getFromLocationName(keyword, 20, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    found(keyword, list, lon, lat, listener);
                }

                @Override
                public void onError(String msg) {
                    answerOnMain(listener, false, msg, null);
                }
            });
        } else new Thread(() -> {
            try {
                found(keyword, sGeocoder.getFromLocationName(keyword, 20), lon, lat, listener);
            } catch (Exception e) {
                answerOnMain(listener, false, e.getMessage(), null);
            }
        }).start();
    }

    private static void found(String keyword, List<Address> list, double lon, double lat, OnLocationSearchListener listener) {
        List<SearchLocationBean.DataBean> data = new ArrayList<>();
        if (list != null) for (Address a : list) {
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            data.add(new SearchLocationBean.DataBean(a.getFeatureName() != null ? a.getFeatureName() : keyword, line,
                    a.getLongitude(), a.getLatitude(), getDistance(lon, lat, a.getLongitude(), a.getLatitude())));
        }
        Collections.sort(data, (x, y) -> Double.compare(x.get_distance(), y.get_distance()));
        answerOnMain(listener, true, "", data);
    }

    private static void answerOnMain(OnLocationSearchListener l, boolean ok, String msg, List<SearchLocationBean.DataBean> data) {
        new Handler(Looper.getMainLooper()).post(() -> l.result(ok, msg, data));
    }

    // Great-circle distance in metres (haversine, mean Earth radius).
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
