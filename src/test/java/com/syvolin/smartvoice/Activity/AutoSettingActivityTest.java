/*
 * Checks that automation settings survive a fresh activity instance and that reset returns every
 * shown value to its default. Settings are changed through their row switches, the delay dialog
 * and a radio button. The screen is then rebuilt and checked. Finally the title-bar reset is
 * confirmed, and both the views and DataUtil's stored values are checked.
 */
package com.syvolin.smartvoice.Activity;

import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AutoSettingActivityTest {

    /**
     * Each setting row keeps its Switch as its last child, so the switch is found by position, not
     * by ID.
     */
    private static Switch sw(AutoSettingActivity a, int id) {
        android.view.ViewGroup row = a.findViewById(id);
        return (Switch) row.getChildAt(row.getChildCount() - 1);
    }

    @Test
    public void valuesKeptAndResetRestoresDefaults() {
        AutoSettingActivity a = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        click(sw(a, R.id.id_close_allvibrate_layout));
        click(sw(a, R.id.id_call_layout));
        click(a.findViewById(R.id.id_delaytime_layout));
        // Answers the delay dialog with 3, which the row then shows as "3秒".
        answer("3");
        click(a.findViewById(R.id.id_bt2));

        // A second instance has to read the choices back from storage, so passing here shows they
        // were persisted and not only held in the first screen's views.
        a = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        assertTrue(sw(a, R.id.id_close_allvibrate_layout).isChecked());
        assertFalse(sw(a, R.id.id_call_layout).isChecked());
        assertEquals("3秒", ((TextView) a.findViewById(R.id.id_delaytime)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.id_bt2)).isChecked());
        assertEquals(3, DataUtil.getNormalDelayTime(a));

        // The title bar's last child asks to reset, and sure confirms it; the same instance then
        // shows the defaults: vibration switch off, call switch on, "1秒", and bt1.
        last(a.findViewById(R.id.id_title_bar));
        sure();
        assertFalse(sw(a, R.id.id_close_allvibrate_layout).isChecked());
        assertTrue(sw(a, R.id.id_call_layout).isChecked());
        assertEquals("1秒", ((TextView) a.findViewById(R.id.id_delaytime)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.id_bt1)).isChecked());
        // The stored run-tip value goes back to 1 along with bt1 being checked.
        assertEquals(1, DataUtil.getRunTip(a));
        assertFalse(DataUtil.getCloseAllVibrate(a));
    }
}
