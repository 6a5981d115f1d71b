package com.syvolin.intentsdklibrary.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    // The time to the millisecond plus four random digits, e.g. "202401021530450123456".
    public static String createID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + (1000 + (int) (Math.random() * 9000));
    }
}
