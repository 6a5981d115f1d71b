package com.syvolin.intentsdklibrary.Bean;

import android.content.Context;

import java.util.List;

/**
 * Singleton around the contacts table (PhoneBean DAO), in the file "PhoneBean-db". initDbHelp must run first.
 */
public class PhoneBeanSqlUtil {
    private static final PhoneBeanSqlUtil ourInstance = new PhoneBeanSqlUtil();

    public static PhoneBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PhoneBeanDao mPhoneBeanDao;

    private PhoneBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mPhoneBeanDao = DaoMaster.newDevSession(context, "PhoneBean-db").getPhoneBeanDao();
    }

    /** Never null. */
    public List<PhoneBean> searchAll() {
        return mPhoneBeanDao.queryBuilder().orderAsc(PhoneBeanDao.Properties.Id).list();
    }
}
