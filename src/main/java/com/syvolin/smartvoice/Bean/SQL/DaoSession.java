/*
 * Holds one DAO per table for a single open database, so code that gets a DAO from the session
 * works on the file the session was opened on. The constructor builds each DAO from the config map
 * that DaoMaster filled, hands it this session, and registers it under its entity class so the
 * session's generic entity methods can find it. The getters then hand out those same instances, as
 * AutoBeanSqlUtil and GroupBeanSqlUtil do in their initDbHelp.
 */
package com.syvolin.smartvoice.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import static com.syvolin.intentsdklibrary.Bean.DaoSession.config;

/**
 * One DAO per table, each with its own identity scope; DaoMaster.newSession() builds it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final and set once in the constructor, so every getter call on one session returns the same
     * DAO object.
     */
    private final AutoBeanDao autoBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final RemindBeanDao remindBeanDao;
    private final RemoteDevBeanDao remoteDevBeanDao;
    private final SaveVoiceBeanDao saveVoiceBeanDao;
    private final SongBeanDao songBeanDao;
    private final TalkBeanDao talkBeanDao;
    private final VibraryBeanDao vibraryBeanDao;

    /**
     * type is passed on to each DAO's config; DaoMaster.newSession() supplies
     * IdentityScopeType.None.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Relies on DaoMaster having registered the same DAO class, since the class is the key
        // looked up in daoConfigMap.
        autoBeanDao = new AutoBeanDao(config(daoConfigMap, AutoBeanDao.class, type), this);
        registerDao(AutoBean.class, autoBeanDao);
        groupBeanDao = new GroupBeanDao(config(daoConfigMap, GroupBeanDao.class, type), this);
        registerDao(GroupBean.class, groupBeanDao);
        remindBeanDao = new RemindBeanDao(config(daoConfigMap, RemindBeanDao.class, type), this);
        registerDao(RemindBean.class, remindBeanDao);
        remoteDevBeanDao = new RemoteDevBeanDao(config(daoConfigMap, RemoteDevBeanDao.class, type), this);
        registerDao(RemoteDevBean.class, remoteDevBeanDao);
        saveVoiceBeanDao = new SaveVoiceBeanDao(config(daoConfigMap, SaveVoiceBeanDao.class, type), this);
        registerDao(SaveVoiceBean.class, saveVoiceBeanDao);
        songBeanDao = new SongBeanDao(config(daoConfigMap, SongBeanDao.class, type), this);
        registerDao(SongBean.class, songBeanDao);
        talkBeanDao = new TalkBeanDao(config(daoConfigMap, TalkBeanDao.class, type), this);
        registerDao(TalkBean.class, talkBeanDao);
        vibraryBeanDao = new VibraryBeanDao(config(daoConfigMap, VibraryBeanDao.class, type), this);
        registerDao(VibraryBean.class, vibraryBeanDao);
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public RemindBeanDao getRemindBeanDao() {
        return remindBeanDao;
    }

    public RemoteDevBeanDao getRemoteDevBeanDao() {
        return remoteDevBeanDao;
    }

    public SaveVoiceBeanDao getSaveVoiceBeanDao() {
        return saveVoiceBeanDao;
    }

    public SongBeanDao getSongBeanDao() {
        return songBeanDao;
    }

    public TalkBeanDao getTalkBeanDao() {
        return talkBeanDao;
    }

    public VibraryBeanDao getVibraryBeanDao() {
        return vibraryBeanDao;
    }
}
