package com.syvolin.smartvoice.Activity;

import android.Manifest;
import android.view.View;
import android.widget.Switch;

import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Service.FrontNoticService;
import com.syvolin.smartvoice.Util.DataUtil;
import com.yideng168.voicelibrary.VoiceData;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceSettingViewActivityTest extends VoiceCase {
    private static final int WAKE = NoticEnum.WakeNotic.getNoticID();

    private static boolean on(VoiceSettingViewActivity a, int row) {
        return find(a.findViewById(row), Switch.class).isChecked();
    }

    @Test
    public void settingsKeptAndWakeNoticeCloses() {
        assertEquals(FrontNoticService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceSettingViewActivity a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        last(a.findViewById(R.id.id_notic_layout));
        last(a.findViewById(R.id.id_wake_up_layout));
        a.findViewById(R.id.id_key_layout).performClick();
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("homeKeyLongPress", DataUtil.getVoice(app));

        a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        assertTrue(on(a, R.id.id_wake_up_layout));
        assertTrue(on(a, R.id.id_notic_layout));
        assertTrue(shows(a.findViewById(R.id.id_key_layout), a.getString(R.string.v03)));

        View close = notice(WAKE).findViewById(R.id.id_auto_close);
        close.performClick();
        idle();
        assertFalse(VoiceData.getAutoWakeUp(app));
        assertNull(notice(WAKE));
        a = Robolectric.setupActivity(VoiceSettingViewActivity.class);
        assertFalse(on(a, R.id.id_wake_up_layout));
        assertFalse(on(a, R.id.id_notic_layout));
    }
}
