package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Only ever initialised by the app; it keeps no table yet.
 */
public class FriendBeanSqlUtil {

    private static final FriendBeanSqlUtil ourInstance = new FriendBeanSqlUtil();
    public static FriendBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private FriendBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
    }
}
