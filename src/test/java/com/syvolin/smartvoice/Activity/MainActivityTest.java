/*
 * Drives the whole app from its main screen. The fixture resets the shared bus and starts the app.
 * Helpers read the chat log out of the first tab's adapter and type commands into the keyboard
 * dialog. The tests then check the four tabs and the opening greeting. They also check that a
 * typed command is logged and answered, and that an empty one is refused while the dialog stays
 * open.
 */
package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.smartvoice.Fragment.DesignFragment;
import com.syvolin.smartvoice.Fragment.FloatFragment;
import com.syvolin.smartvoice.Fragment.VoiceFragment;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.StartApp;
import com.syvolin.smartvoice.wxapi.PaySettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    // The bus outlives each test's app: only this test's MyApp (and screens) listen on it.
    @Before
    public void start() throws Exception {
        VoiceCase.freshBus();
        // StartApp.start returns the launched screen, which the tests use as the main activity.
        main = (MainActivity) StartApp.start(null);
    }

    /**
     * The fragment manager lists the tabs in the same order as the TabLayout, as the first test
     * asserts: voice, design, float, then pay settings.
     */
    private Fragment tab(int i) {
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    // The chat log as VoiceFragment shows it: each row's text, bound by its adapter.
    private List<String> log() {
        RecyclerView list = tab(0).getView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder is created and bound for every adapter position, so rows scrolled off
            // screen still count; view type 0 is used for all of them.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            // A row belongs to the user when its right-hand layout is visible; its text then comes
            // from id_user_text with prefix "1:", otherwise from id_talk_text with "0:", so the
            // greeting reads "0:主人您好…".
            boolean user = h.itemView.findViewById(R.id.id_right_layout).getVisibility() == View.VISIBLE;
            rows.add((user ? "1:" : "0:") + ((TextView) h.itemView.findViewById(user ? R.id.id_user_text : R.id.id_talk_text)).getText());
        }
        return rows;
    }

    private Dialog send(String text) {
        // The keyboard button opens the input dialog; the looper is idled before typing so the
        // dialog is fully shown.
        main.findViewById(R.id.id_keybord).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        ((EditText) d.findViewById(R.id.id_edit)).setText(text);
        d.findViewById(R.id.id_edit_send).performClick();
        // Idling after send lets the app post its reply into the log before the caller inspects
        // it.
        shadowOf(getMainLooper()).idle();
        // Returned so callers can check whether sending closed the dialog.
        return d;
    }

    @Test
    public void startsWithFourTabsAndTheGreeting() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("对话", "设计", "绑定", "我的"), titles);
        assertTrue(tab(0) instanceof VoiceFragment && tab(1) instanceof DesignFragment
                && tab(2) instanceof FloatFragment && tab(3) instanceof PaySettingFragment);
        // Even the last tab has its view attached right after start.
        assertTrue(tab(3).getView().isAttachedToWindow());
        // Before anything is sent, the log holds only the greeting.
        assertEquals(1, log().size());
        assertTrue(log().get(0).startsWith("0:主人您好"));
    }

    @Test
    public void typedCommandGoesToTheChatLog() {
        Dialog d = send("打开设置");
        assertFalse(d.isShowing());
        // Row 0 is the greeting, so the typed command lands at row 1 marked as the user's.
        assertEquals("1:打开设置", log().get(1));
        // At least one row follows the command, the app's answer.
        assertTrue(log().size() > 2);
    }

    @Test
    public void emptyCommandIsRefused() {
        Dialog d = send("");
        // An empty command gets a toast; the dialog stays open and no row is added.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(1, log().size());
    }
}
