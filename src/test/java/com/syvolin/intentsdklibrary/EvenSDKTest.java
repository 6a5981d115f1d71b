/*
 * Feeds synthetic volume, back and enter key events to the EvenSDK singleton and records each
 * KeyEnum its listener reports. Only key-up events are reported. Press length is event time minus
 * down time, and 500 ms is the first long-press value. Back reports only its long form, and enter
 * reports nothing.
 */
package com.syvolin.intentsdklibrary;

import android.view.KeyEvent;

import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK.KeyEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvenSDKTest {
    /**
     * Down time is fixed at 1000 and event time is 1000 + heldMs, with repeat count 0. This makes
     * heldMs the only duration that varies.
     */
    private static KeyEvent key(int action, int code, long heldMs) {
        return new KeyEvent(1000, 1000 + heldMs, action, code, 0);
    }

    @Test
    public void volumeLongPressIsToldApartFromPress() {
        final List<KeyEnum> got = new ArrayList<>();
        EvenSDK sdk = EvenSDK.getInstance();
        sdk.setOnKeyClickListener(new EvenSDK.OnKeyEnumListener() {
            @Override
            public void onResult(KeyEnum key) {
                got.add(key);
            }
        });
        // Down events yield no callback, even one 800 ms after its down time.
        sdk.onKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0));
        sdk.onKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 800));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 120));
        // 499 and 500 sit on either side of the threshold: the first gives VOLUME_ADD, the second
        // VOLUME_ADD_LONG.
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 499));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 500));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN, 80));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN, 1500));
        // A 100 ms back press produces nothing. Only the 1500 ms one adds BACK_LONG.
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 100));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 1500));
        sdk.onKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 1500));
        assertEquals(Arrays.asList(KeyEnum.VOLUME_ADD, KeyEnum.VOLUME_ADD, KeyEnum.VOLUME_ADD_LONG,
                KeyEnum.VOLUME_DES, KeyEnum.VOLUME_DES_LONG, KeyEnum.BACK_LONG), got);
    }
}
