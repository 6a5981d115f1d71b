package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

/**
 * Opens the remote-device store "RemoteDevBean-db"; the app only initialises it so far.
 */
public class RemoteDevBeanSqlUtil {

    private static final RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();
    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemoteDevBeanDao mRemoteDevBeanDao;

    private RemoteDevBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mRemoteDevBeanDao = DaoMaster.newDevSession(context, "RemoteDevBean-db").getRemoteDevBeanDao();
    }
}
