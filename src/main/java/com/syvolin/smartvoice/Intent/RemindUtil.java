/*
 * Turns a spoken sentence into a reminder that fires later. Remind gets the time from parseTime,
 * asks the user to confirm, stores a RemindBean through RemindBeanSqlUtil and schedules an
 * AlarmManager broadcast to this receiver carrying the reminder's id. onReceive looks that id up
 * among the reminders not yet reminded and posts the match on EventBus. filterAndSortList
 * separately drops type "note" entries from a list and orders the rest by time.
 */
package com.syvolin.smartvoice.Intent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Voice reminders: RemindBean rows of type "remind" (notes are type "note"), rung by AlarmManager through this receiver.
public class RemindUtil extends BroadcastReceiver {

    // Pending reminders without the notes, earliest first.
    public static List<RemindBean> filterAndSortList(List<RemindBean> list) {
        List<RemindBean> reminds = new ArrayList<>();
        for (RemindBean bean : list) {
            if (!"note".equals(bean.getType())) {
                reminds.add(bean);
            }
        }
        // The timer strings are compared character by character. This gives time order because
        // Remind writes them zero-padded as "yyyy-MM-dd HH:mm:ss", so "... 09:05:00" sorts before
        // "... 10:00:00".
        Collections.sort(reminds, (a, b) -> a.getTimer().compareTo(b.getTimer()));
        return reminds;
    }

    // Reads the time from the sentence, asks to confirm, stores the reminder and sets its alarm.
    public static void Remind(Context context, String text) {
        Calendar time = parseTime(text);
        if (time == null) {
            ToastUtil.warning("没有识别到提醒时间！");
            return;
        }
        // This fixed, zero-padded format is what the string sort in filterAndSortList depends on.
        String timer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time.getTime());
        LayoutDialogUtil.showSureDialog(context, true, "添加提醒", "时间：" + timer + "\n内容：" + text, true, true, "取消", "确定", isSure -> {
            if (isSure) {
                RemindBean bean = new RemindBean(null, TimeUtils.createID(), "remind", timer, text, false);
                RemindBeanSqlUtil.getInstance().add(bean);
                // The id's hashCode serves as the request code, so reminders with different hashes
                // get separate PendingIntents and scheduling one does not replace another's alarm.
                // The id extra is how onReceive finds the row again.
                PendingIntent pi = PendingIntent.getBroadcast(context, bean.getRemindID().hashCode(),
                        new Intent(context, RemindUtil.class).putExtra("id", bean.getRemindID()), PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // From API 31, exact alarms need the user's permission. Without it the inexact set
                // is used, so the reminder may ring somewhat late instead of failing to schedule.
                if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms()) {
                    am.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pi);
                }
                MyApp.getInstance().showRemindNotic();
                ToastUtil.success("提醒已设置！");
            }
        });
    }

    // A reminder falls due (in a new process too): MyApp shows it, unless it was marked done meanwhile.
    @Override
    public void onReceive(Context context, Intent intent) {
        // An alarm can start the receiver in a process where MyApp has not opened the databases,
        // so the reminder DAO is opened here before it is queried.
        if (!MyApp.getInstance().mHasInit) {
            RemindBeanSqlUtil.getInstance().initDbHelp(context.getApplicationContext());
        }
        for (RemindBean bean : RemindBeanSqlUtil.getInstance().searchAllRemindFalse()) {
            // Only rows with HasRemind false are searched, so a reminder marked done before its
            // alarm fires is not posted.
            if (bean.getRemindID().equals(intent.getStringExtra("id"))) {
                EventBus.getDefault().post(bean);
            }
        }
    }

    // "N分钟后", "N小时后", or "[明天][下午/晚上]H点[M分]"; null when no time is found.
    private static Calendar parseTime(String text) {
        Calendar c = Calendar.getInstance();
        // Relative times come first. "30分钟后" adds 30 minutes, and "2个小时后" or "2小时后" adds 2 hours
        // to the current time.
        Matcher m = Pattern.compile("(\\d+)\\s*(分钟|个?小时)后").matcher(text);
        if (m.find()) {
            c.add(m.group(2).equals("分钟") ? Calendar.MINUTE : Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(1)));
            return c;
        }
        // Clock times take an hour followed by 点 or a colon, with optional minutes: "3点20" gives
        // hour 3 and minute 20, and "8点" gives minute 0.
        m = Pattern.compile("(\\d{1,2})\\s*[点:：]\\s*(\\d{1,2})?").matcher(text);
        if (!m.find()) {
            return null;
        }
        int hour = Integer.parseInt(m.group(1));
        // Only hours below 12 are shifted: "晚上8点" becomes 20:00, while "下午12点" stays 12:00.
        if (hour < 12 && (text.contains("下午") || text.contains("晚上"))) {
            hour += 12;
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
        c.set(Calendar.SECOND, 0);
        // Either condition adds exactly one day. At 21:00, "8点" becomes 08:00 tomorrow, and "明天8点"
        // also becomes tomorrow, not the day after.
        if (text.contains("明天") || c.before(Calendar.getInstance())) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }
}
