package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Only ever initialised by the app; it keeps no table yet.
 */
public class SearchBeanSqlUtil {

    private static final SearchBeanSqlUtil ourInstance = new SearchBeanSqlUtil();
    public static SearchBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SearchBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
    }
}
