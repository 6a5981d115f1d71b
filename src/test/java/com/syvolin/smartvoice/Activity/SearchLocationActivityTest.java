/*
 * Checks the place search screen end to end. A current location is set and the screen waits until
 * it appears. The shared geocoder is stubbed to return one address. After a search the single
 * result row shows its distance, and choosing it stores the place as the home location. The stub
 * is cleared afterwards because it lives in a static field.
 */
package com.syvolin.smartvoice.Activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import static com.syvolin.smartvoice.Intent.LocationSDKTest.at;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * VoiceCase supplies app, await and idle.
 */
public class SearchLocationActivityTest extends VoiceCase {
    @Test
    public void aSearchedPlaceIsSavedAsHome() throws Exception {
        // Sets the device position to longitude 121.4, latitude 31.2, which the result distance is
        // measured from.
        at(121.4, 31.2);
        Intent i = new Intent(app, SearchLocationActivity.class).putExtra("title", "设置家庭地址").putExtra("type", "home");
        SearchLocationActivity a = Robolectric.buildActivity(SearchLocationActivity.class, i).setup().get();
        // Waits until the current-location view is visible, meaning the location has arrived
        // before the search runs.
        await(() -> a.findViewById(R.id.id_location_now).getVisibility() == View.VISIBLE);

        Address place = new Address(Locale.CHINA);
        place.setFeatureName("人民广场");
        place.setAddressLine(0, "上海市黄浦区人民大道");
        place.setLongitude(121.475);
        place.setLatitude(31.232);
        // LocationUtil keeps its Geocoder in the static sGeocoder; stubbing its shadow makes any
        // search return just this address.
        shadowOf((Geocoder) ReflectionHelpers.getStaticField(LocationUtil.class, "sGeocoder")).setFromLocation(Collections.singletonList(place));
        ((EditText) a.findViewById(R.id.id_search_edit)).setText("人民广场");
        a.findViewById(R.id.id_search).performClick();
        idle();

        ListView list = a.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // From (121.4, 31.2) to (121.475, 31.232) is about 7.1 km east and 3.6 km north, roughly
        // 7.97 km, shown with two decimals.
        assertEquals("距离您：7.97公里", ((TextView) row.findViewById(R.id.id_distance)).getText().toString());
        // Choosing the row saves it under home because the intent's type extra is "home", and the
        // screen then finishes.
        row.findViewById(R.id.id_chose).performClick();
        // The home location is stored as JSON, so Gson reads it back into a SaveLocationBean.
        SaveLocationBean home = new Gson().fromJson(DataUtil.getLocationHome(app), SaveLocationBean.class);
        assertEquals("人民广场", home.getName());
        assertEquals(121.475, home.getLongitude(), 1e-9);
        assertEquals(31.232, home.getLatitude(), 1e-9);
        assertTrue(a.isFinishing());
        // Cleared so the stubbed geocoder does not answer searches in later tests.
        ReflectionHelpers.setStaticField(LocationUtil.class, "sGeocoder", null);
    }
}
