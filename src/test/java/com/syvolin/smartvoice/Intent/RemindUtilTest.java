/*
 * Checks reminders and notes end to end. A spoken reminder waits for a confirm dialog, is then
 * saved, counted in the remind notification and scheduled with AlarmManager. Firing the alarm's
 * PendingIntent shows a ring dialog, and confirming it clears both the reminder and the
 * notification. The second test deletes items from RemindListActivity and NoteListActivity and
 * checks the store and the notification count.
 */
package com.syvolin.smartvoice.Intent;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Remind.NoteListActivity;
import com.syvolin.smartvoice.Remind.RemindListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindUtilTest extends VoiceCase {
    /**
     * Id under which the remind notification is posted; notice() looks it up by this id.
     */
    private static final int NOTICE = NoticEnum.RemindNotic.getNoticID();

    @Test
    public void reminderRingsAndNoticeCounts() throws Exception {
        say("10分钟后提醒我喝水");
        assertEquals("请确认提醒内容", reply());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The saved row keeps the whole spoken line as its detail text.
        RemindBean bean = RemindBeanSqlUtil.getInstance().searchAllRemindFalse().get(0);
        assertEquals("10分钟后提醒我喝水", bean.getRemindDetail());
        assertEquals("目前有1个提醒在后台", text(notice(NOTICE), R.id.id_name));
        // The notification's detail line includes the stored time string of the saved reminder.
        assertTrue(text(notice(NOTICE), R.id.id_detail).contains(bean.getTimer()));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // More than 9 minutes (540000 ms) ahead, which leaves slack below ten minutes for the time
        // the test has already used.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 9 * 60000);
        // Sending the PendingIntent does what the system would do at trigger time.
        alarm.operation.send();
        idle();
        Dialog ring = ShadowDialog.getLatestDialog();
        assertEquals("10分钟后提醒我喝水", text(ring.getWindow().getDecorView(), R.id.id_remind));
        ring.findViewById(R.id.id_sure).performClick();
        idle();
        assertEquals(0, RemindBeanSqlUtil.getInstance().searchAllRemindFalse().size());
        assertNull(notice(NOTICE));
    }

    @Test
    public void listsDeleteRemindersAndNotes() throws Exception {
        // Two reminders and one note. The reminder added second has the earlier time, and it turns
        // out to be list position 0, since deleting position 0 leaves 开会.
        RemindBeanSqlUtil.getInstance().add(new RemindBean(null, "r1", "remind", "2030-01-02 08:00:00", "开会", false));
        RemindBeanSqlUtil.getInstance().add(new RemindBean(null, "r2", "remind", "2030-01-01 08:00:00", "交房租", false));
        RemindBeanSqlUtil.getInstance().add(new RemindBean(null, "n1", "note", "2030-01-01 08:00:00", "买牛奶", false));
        // The notification is posted up front, so the delete below has a count to update, from 2
        // down to 1.
        app.showRemindNotic();
        ListView list = find(Robolectric.setupActivity(RemindListActivity.class).getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("开会", RemindBeanSqlUtil.getInstance().searchAllRemindFalse().get(0).getRemindDetail());
        assertEquals("目前有1个提醒在后台", text(notice(NOTICE), R.id.id_name));

        list = find(Robolectric.setupActivity(NoteListActivity.class).getWindow().getDecorView(), ListView.class);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // Entry 1 in the note's item dialog deletes the note. searchAllType then returns a single
        // row, so only the reminder 开会 is left of the two types.
        dialog().getListView().performItemClick(null, 1, 0);
        idle();
        assertEquals(1, RemindBeanSqlUtil.getInstance().searchAllType().size());
    }
}
