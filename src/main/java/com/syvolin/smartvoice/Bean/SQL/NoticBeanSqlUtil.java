package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Only ever initialised by the app; it keeps no table yet.
 */
public class NoticBeanSqlUtil {

    private static final NoticBeanSqlUtil ourInstance = new NoticBeanSqlUtil();
    public static NoticBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoticBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
    }
}
