/*
 * Places the device with Robolectric's LocationManager shadow and checks two location features.
 * "我要回家" should open a map route from the current fix to the home stored through DataUtil.
 * Automations with LocationIn or LocationOut triggers should fire when the device crosses a 500 m
 * radius. The test runs LocatonTimeUtil's static timerTask by hand, one call per simulated check,
 * and collects the DoAutoBean events it posts. tearDown cancels the timer and clears the static
 * mInsideMap, so the inside or outside state does not carry over to the next test.
 */
package com.syvolin.smartvoice.Intent;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.syvolin.smartvoice.AutoUtils.Bean.ExecuteDetailBean;
import com.syvolin.smartvoice.AutoUtils.ExecuteSDK;
import com.syvolin.smartvoice.AutoUtils.LocatonTimeUtil;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LocationSDKTest extends VoiceCase {
    /**
     * LON and LAT are the saved place. With M, LAT + 490 * M is about 0.004407 degrees north,
     * inside the 500 m range, and 5000 * M is about 0.04497 degrees north.
     */
    private static final double LON = 121.5, LAT = 31.25, M = 1 / 111195.0; // M: one metre north in degrees
    /**
     * onAuto adds to this list while the timer task's check runs, and the test thread clears and
     * copies it, hence the copy-on-write list.
     */
    private final List<String> fired = new CopyOnWriteArrayList<>();

    // Location allowed and on; the device is at (lon, lat) now.
    public static void at(double lon, double lat) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions, the location switch and the GPS provider are all turned on
        // before the fix is set.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        // The fix carries the current time and becomes GPS's last known location, which the
        // features read.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @Test
    public void goHomeOpensTheMapAtTheSavedHome() throws Exception {
        at(121.4, 31.2);
        // The device stands at (121.4, 31.2) and home is saved as JSON at (LON, LAT), so the route
        // URI must hold both points.
        DataUtil.setLocationHome(app, new Gson().toJson(new SaveLocationBean("家", "幸福路1号", LON, LAT)));
        say("我要回家");
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it saw. getNextStartedActivity removes the
        // intent it returns, so calling it again afterwards would give null.
        await(() -> (next[0] = started()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // Passing the URI as the message shows the whole route string if the check fails.
        assertTrue(next[0].getDataString(), next[0].getDataString().contains("from=121.4,31.2,我的位置&to=121.5,31.25,家&"));
    }

    @Subscribe
    public void onAuto(DoAutoBean b) {
        fired.add(b.getAutoBean().getAutoName());
    }

    private static void auto(String name, ExecuteSDK.GroupExecuteType type) {
        // The trigger's detail JSON holds the place as strings plus the 500 range.
        String json = new Gson().toJson(new ExecuteDetailBean(LON + "", LAT + "", 500));
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, name, "", name, "", "", "", "", 1, false, false, false, "", "", "", 0,
                new ExecuteBean(name, type.toString(), json, true), null, new ArrayList<>(), true));
    }

    // Arriving at / leaving the place (500 m) start "到家" / "出门"; the app starts watching.
    private void watch() {
        // The automations are stored and this object registered before the first fix, and
        // checkListener is called last, once both exist.
        auto("到家", ExecuteSDK.GroupExecuteType.LocationIn);
        auto("出门", ExecuteSDK.GroupExecuteType.LocationOut);
        EventBus.getDefault().register(this);
        at(LON, LAT);
        ExecuteSDK.getInstance().checkListener();
    }

    // The minute's check made at (lon, lat): the automations it started.
    private List<String> check(double lon, double lat) throws Exception {
        // Moves the device, clears earlier results, and sets latitude to 0 as a marker. The wait
        // below ends once the task has stored the new fix's latitude, and every lat used here is
        // nonzero.
        at(lon, lat);
        fired.clear();
        DataUtil.setLatitude(0);
        ((TimerTask) ReflectionHelpers.getStaticField(LocatonTimeUtil.class, "timerTask")).run();
        await(() -> DataUtil.GetLatitude() == lat);
        // This short pause lets DoAutoBean events posted after the latitude was stored reach
        // onAuto before the list is copied.
        Thread.sleep(100);
        return new ArrayList<>(fired);
    }

    // Each starts once, as the device crosses the range: not while it stays, nor away from a place it never reached.
    @Test
    public void arriveAndLeaveTriggersStartTheirAutomations() throws Exception {
        watch();
        // Far away at the start means no event, because the device was never inside. Arriving
        // gives 到家, staying gives nothing, leaving gives 出门, and staying away gives nothing.
        assertEquals(Collections.emptyList(), check(LON, LAT + 5000 * M));
        assertEquals(Collections.singletonList("到家"), check(LON, LAT));
        assertEquals(Collections.emptyList(), check(LON, LAT));
        assertEquals(Collections.singletonList("出门"), check(LON, LAT + 5000 * M));
        assertEquals(Collections.emptyList(), check(LON, LAT + 5000 * M));
    }

    @Test
    public void arrivedMeansWithinTheRange() throws Exception {
        watch();
        // 490 m counts as inside the 500 m range and 510 m as outside, so a 20 m step across the
        // edge fires 出门.
        assertEquals(Collections.singletonList("到家"), check(LON, LAT + 490 * M));
        assertEquals(Collections.singletonList("出门"), check(LON, LAT + 510 * M));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The private static cancelTimer is called by reflection, so no timer outlives the test.
        ReflectionHelpers.callStaticMethod(LocatonTimeUtil.class, "cancelTimer");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(LocatonTimeUtil.class, "mInsideMap")).clear();
    }
}
