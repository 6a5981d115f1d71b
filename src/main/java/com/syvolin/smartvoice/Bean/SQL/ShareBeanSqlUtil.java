package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Only ever initialised by the app; it keeps no table yet.
 */
public class ShareBeanSqlUtil {

    private static final ShareBeanSqlUtil ourInstance = new ShareBeanSqlUtil();
    public static ShareBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ShareBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
    }
}
