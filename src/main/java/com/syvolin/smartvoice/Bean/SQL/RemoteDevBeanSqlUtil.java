/*
 * Singleton that opens the file "RemoteDevBean-db" through DaoMaster and returns every stored
 * remote device. initDbHelp must run before searchAll, because the DAO field stays null until
 * then.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

import java.util.List;

/**
 * The remote-device store "RemoteDevBean-db", read by LayoutDialogUtil's device chooser.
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

    public List<RemoteDevBean> searchAll() {
        return mRemoteDevBeanDao.loadAll();
    }
}
