/*
 * Thin ID and clock-text helpers; the three ID methods all return the library's createID, and the
 * time strings use the device's default time zone.
 */
package com.syvolin.smartvoice.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String createID() {
        return com.syvolin.intentsdklibrary.Utils.TimeUtils.createID();
    }

    public static String createAutoID() {
        return createID();
    }

    public static String createActionID() {
        return createID();
    }

    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentHour() {
        return now("HH:mm:ss");
    }

    // The day key, e.g. "2024-01-02".
    public static String getAlarmTimeDay() {
        return now("yyyy-MM-dd");
    }

    /**
     * A new SimpleDateFormat per call means no instance is shared between threads; Locale.CHINA
     * fixes the digits used.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
