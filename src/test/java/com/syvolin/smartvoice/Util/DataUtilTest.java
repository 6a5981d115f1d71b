/*
 * Checks that the run-tip choice made with the buttons of AutoSettingActivity decides whether a
 * TopTipBean posted during a run shows as a toast.
 */
package com.syvolin.smartvoice.Util;

import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.smartvoice.Activity.AutoSettingActivity;
import com.syvolin.smartvoice.Bean.TopTipBean;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
    @After
    public void stop() {
        // The test sets this static flag to true, so it is cleared here to keep it from reaching
        // other tests.
        SDK.isRunning = false;
    }

    private static String tipShown(String tip) {
        // Clears earlier toasts, so a null result means this tip showed none; the idle delivers
        // the main-thread handling of the post.
        ShadowToast.reset();
        EventBus.getDefault().post(new TopTipBean(tip));
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    // The run-tip choice of the automation settings is what MyApp reads while an automation runs.
    @Test
    public void runTipChosenInTheSettingsIsWhatTheRunShows() throws Exception {
        VoiceCase.freshBus();
        AutoSettingActivity screen = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        // Tips are only expected while a run is going, so the flag is set before the buttons are
        // tried.
        SDK.isRunning = true;
        screen.findViewById(R.id.id_bt2).performClick();
        assertEquals("第1步", tipShown("第1步"));
        screen.findViewById(R.id.id_bt3).performClick();
        assertNull(tipShown("第2步"));
    }
}
