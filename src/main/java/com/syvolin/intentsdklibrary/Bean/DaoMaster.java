/*
 * Sets up the greenDAO schema for the AppBean, IntentBean and PhoneBean tables. It registers their
 * DAO classes, hands out DaoSession objects that share one database connection, and supplies open
 * helpers that build the tables. OpenHelper passes SCHEMA_VERSION to the platform helper, which
 * calls onCreate for a new file and onUpgrade when the stored version is lower.
 */
package com.syvolin.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 管理所有 DAO，负责数据库版本以及表的创建和删除。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends every existing database file through onUpgrade on its next open;
     * with DevOpenHelper, going from 33 to 34 wipes every row.
     */
    public static final int SCHEMA_VERSION = 34;// 数据库版本号

    /**
     * 为新的架构版本创建所有数据库表。
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so a second call on an existing file
        // succeeds; onCreate passes false because the file is new.
        AppBeanDao.createTable(db, ifNotExists);
        IntentBeanDao.createTable(db, ifNotExists);
        PhoneBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 为新的架构版本删除所有数据库表。
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppBeanDao.dropTable(db, ifExists);
        IntentBeanDao.dropTable(db, ifExists);
        PhoneBeanDao.dropTable(db, ifExists);
    }

    /**
     * 使用 {@link DevOpenHelper} 打开数据库（升级时删除并重建所有表），并返回新的会话。
     *
     * @param context 上下文
     * @param name    数据库名字
     * @return 新的数据库会话
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass adds each DAO's config to daoConfigMap, which every session built by
        // newSession receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppBeanDao.class);
        registerDaoClass(IntentBeanDao.class);
        registerDaoClass(PhoneBeanDao.class);
    }

    public DaoSession newSession() {
        // IdentityScopeType.Session keeps one cached object per row key within the session, so
        // repeated loads of the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 升级数据库时删除所有表后重新创建，数据会丢失，建议仅测试时使用；正式版本升级请用：OpenHelper。
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // This is OpenHelper's onCreate, which calls createAllTables with ifNotExists false;
            // it works here because the drop on the line above has already removed the tables.
            onCreate(db);
        }
    }

    /**
     * 标准OpenHelper，因为对数据库升级，调用：SCHEMA_VERSION++，然后在：onUpgrade()添加升级的代码
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
