package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

import java.util.List;

/**
 * Singleton around the RemindBean DAO, in its own file "RemindBean-db". initDbHelp must run first. Lists come
 * in ascending _id.
 */
public class RemindBeanSqlUtil {

    private static final RemindBeanSqlUtil ourInstance = new RemindBeanSqlUtil();
    public static RemindBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemindBeanDao mRemindBeanDao;

    private RemindBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mRemindBeanDao = DaoMaster.newDevSession(context, "RemindBean-db").getRemindBeanDao();
    }

    /** Replaces the row with the same remindID (REMIND_ID is UNIQUE). */
    public void add(RemindBean remindBean) {
        mRemindBeanDao.insertOrReplace(remindBean);
    }

    public void del(RemindBean remindBean) {
        mRemindBeanDao.delete(remindBean);
    }

    /** Every reminder, of every type. */
    public List<RemindBean> searchAllType() {
        return mRemindBeanDao.queryBuilder().orderAsc(RemindBeanDao.Properties.Id).list();
    }

    /** The reminders not yet reminded. */
    public List<RemindBean> searchAllRemindFalse() {
        return mRemindBeanDao.queryBuilder().where(RemindBeanDao.Properties.HasRemind.eq(false))
                .orderAsc(RemindBeanDao.Properties.Id).list();
    }
}
