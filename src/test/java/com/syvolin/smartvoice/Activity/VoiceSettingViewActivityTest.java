/*
 * Checks the voice settings screen against stored preferences and the wake notice. The first test
 * turns on notice and wake-up, and picks a hot key. It reopens the screen to confirm all three,
 * then closes the wake notice and sees both switches go off. The second test registers a fake
 * recognition service and holds a chosen key. It feeds the started recogniser a phrase and checks
 * it in the chat log with the app's reply. A second key choice then starts a new recogniser.
 */
package com.syvolin.smartvoice.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Service.FrontNoticService;
import com.syvolin.smartvoice.Util.DataUtil;
import com.yideng168.voicelibrary.VoiceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceSettingViewActivityTest extends VoiceCase {
    /**
     * Notice ID of the wake notice, used to find its view and check that it is gone.
     */
    private static final int WAKE = NoticEnum.WakeNotic.getNoticID();

    /**
     * Reads the Switch found inside a setting row.
     */
    private static boolean on(VoiceSettingViewActivity a, int row) {
        return find(a.findViewById(row), Switch.class).isChecked();
    }

    @Test
    public void settingsKeptAndWakeNoticeCloses() {
        // Starting the app has already started FrontNoticService.
        assertEquals(FrontNoticService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Grants microphone permission up front, so turning on wake-up needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceSettingViewActivity a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        last(a.findViewById(R.id.id_notic_layout));
        last(a.findViewById(R.id.id_wake_up_layout));
        a.findViewById(R.id.id_key_layout).performClick();
        // Entry 0 of the key list is stored as "homeKeyLongPress".
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("homeKeyLongPress", DataUtil.getVoice(app));

        a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        assertTrue(on(a, R.id.id_wake_up_layout));
        assertTrue(on(a, R.id.id_notic_layout));
        // The key row now shows the text of string v03 for the chosen entry.
        assertTrue(shows(a.findViewById(R.id.id_key_layout), a.getString(R.string.v03)));

        View close = notice(WAKE).findViewById(R.id.id_auto_close);
        // Closing the wake notice turns off automatic wake-up in VoiceData and removes the notice;
        // the reopened screen shows both the wake-up and notice switches off.
        close.performClick();
        idle();
        assertFalse(VoiceData.getAutoWakeUp(app));
        assertNull(notice(WAKE));
        a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        assertFalse(on(a, R.id.id_wake_up_layout));
        assertFalse(on(a, R.id.id_notic_layout));
    }

    // Chooses entry of 快捷键唤醒, holds that key, and answers the recogniser it started with heard.
    private SpeechRecognizer holdAndSay(int entry, int keyCode, String heard) {
        VoiceSettingViewActivity a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        a.findViewById(R.id.id_key_layout).performClick();
        dialog().getListView().performItemClick(null, entry, entry);
        // Sends the chosen key's up event with a down time 800 ms before it, which the test relies
        // on to start listening.
        EvenSDK.getInstance().onKey(new KeyEvent(1000, 1800, KeyEvent.ACTION_UP, keyCode, 0));
        idle();
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        // The recogniser's results bundle carries the heard phrase as its only recognition.
        shadowOf(r).triggerOnResults(results);
        idle();
        return r;
    }

    @Test
    public void chosenLongPressListensAndTheAnswerIsLogged() {
        ShadowSettings.setCanDrawOverlays(true);
        // Registers a resolvable recognition service so a SpeechRecognizer can be created.
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.serviceInfo = new ServiceInfo();
        recogniser.serviceInfo.packageName = "recogniser";
        recogniser.serviceInfo.name = "recogniser.Service";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recogniser);
        // Entry 3 is held with volume up.
        SpeechRecognizer first = holdAndSay(3, KeyEvent.KEYCODE_VOLUME_UP, "打开设置");
        // The heard text is the second-to-last chat entry, since the app's reply follows it.
        assertEquals("打开设置", chat().get(chat().size() - 2).getVoice_detail());
        // The reply to "打开设置" is "进入系统设置".
        assertEquals("进入系统设置", reply());
        // Switching to entry 1 with the back key starts a new recogniser, not the first one.
        assertNotSame(first, holdAndSay(1, KeyEvent.KEYCODE_BACK, "百度一下天气预报"));
        assertEquals("百度一下天气预报", chat().get(chat().size() - 2).getVoice_detail());
    }
}
