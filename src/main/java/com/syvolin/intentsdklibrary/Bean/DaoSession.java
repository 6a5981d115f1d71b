package com.syvolin.intentsdklibrary.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One DAO per table, each with its own identity scope; DaoMaster.newSession() builds it.
 */
public class DaoSession extends AbstractDaoSession {

    private final AppBeanDao appBeanDao;
    private final IntentBeanDao intentBeanDao;
    private final PhoneBeanDao phoneBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        appBeanDao = new AppBeanDao(config(daoConfigMap, AppBeanDao.class, type), this);
        registerDao(AppBean.class, appBeanDao);
        intentBeanDao = new IntentBeanDao(config(daoConfigMap, IntentBeanDao.class, type), this);
        registerDao(IntentBean.class, intentBeanDao);
        phoneBeanDao = new PhoneBeanDao(config(daoConfigMap, PhoneBeanDao.class, type), this);
        registerDao(PhoneBean.class, phoneBeanDao);
    }

    // The DAO's config with its own identity scope (smartvoice's DaoSession uses it too).
    public static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public AppBeanDao getAppBeanDao() {
        return appBeanDao;
    }

    public IntentBeanDao getIntentBeanDao() {
        return intentBeanDao;
    }

    public PhoneBeanDao getPhoneBeanDao() {
        return phoneBeanDao;
    }
}
