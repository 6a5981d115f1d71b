/*
 * Checks the chat fragment inside MainActivity. On a first start with an empty skills table, the
 * activity fills it to 65 rows in the background. A line typed in the keyboard dialog then adds
 * rows to the RecyclerView, and long-press menus on those rows copy, edit, delete or clear. A
 * second test checks that the fragment is registered on the default EventBus while the activity
 * lives and is gone from it once the activity is destroyed.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.CiKu.AddTalkActivity;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoiceFragmentTest extends VoiceCase {

    /**
     * Binds chat row position into a holder created outside the RecyclerView's own layout pass,
     * long-presses the bubble with id layout, picks menu entry item in the newest dialog, and
     * drains the looper. Every row uses view type 0, so the one holder must contain both
     * id_left_layout and id_right_layout.
     */
    private static void menu(RecyclerView list, int position, int layout, int item) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(layout).performLongClick();
        dialog().getListView().performItemClick(null, item, 0);
        idle();
    }

    @Test
    public void firstRunTypedLineAndChatMenus() throws Exception {
        // An empty skills table makes this a first run for the background fill awaited below.
        IntentBeanSqlUtil.getInstance().delAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> IntentBeanSqlUtil.getInstance().searchAll().size() == 65);
        assertEquals(65, IntentBeanSqlUtil.getInstance().searchAll().size());

        main.findViewById(R.id.id_keybord).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.id_edit)).setText("你好呀");
        send.findViewById(R.id.id_edit_send).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // One typed line gives three rows; the menus below treat position 1 as the typed line
        // (right bubble) and position 2 as the reply (left bubble).
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Entry 0 on the reply bubble puts the reply's text on the clipboard.
        menu(list, 2, R.id.id_left_layout, 0);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(reply(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Entry 0 on the typed line opens AddTalkActivity, which is read back with started().
        menu(list, 1, R.id.id_right_layout, 0);
        assertEquals(AddTalkActivity.class.getName(), started().getComponent().getClassName());
        // Entry 1 on the reply deletes that one row: both the store and the adapter drop from 3 to
        // 2.
        menu(list, 2, R.id.id_left_layout, 1);
        assertEquals(2, chat().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // Entry 5 on the typed line empties the whole chat store.
        menu(list, 1, R.id.id_right_layout, 5);
        assertEquals(0, chat().size());
    }

    @Test
    public void chatLeavesTheBusWhenMainCloses() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first fragment in the manager is taken as the chat fragment; the assertTrue below
        // checks its type before checking its registration.
        android.support.v4.app.Fragment voice = main.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(voice instanceof VoiceFragment && EventBus.getDefault().isRegistered(voice));
        // The controller walks pause, stop and destroy in lifecycle order, so the fragment's own
        // teardown runs before the second check.
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(voice));
    }
}
