package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Only ever initialised by the app; it keeps no table yet.
 */
public class RemoteGroupBeanSqlUtil {

    private static final RemoteGroupBeanSqlUtil ourInstance = new RemoteGroupBeanSqlUtil();
    public static RemoteGroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemoteGroupBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
    }
}
