/*
 * Opens a named SQLite file through greenDAO and hands back a session whose DAOs all share that
 * one connection. newDevSession builds a DevOpenHelper, and its getWritableDatabase call runs
 * onCreate for a new file or onUpgrade when the stored version differs from SCHEMA_VERSION. The
 * opened database is then wrapped by the DaoMaster constructor, which registers the eight DAO
 * classes, and newSession turns that registry into a DaoSession.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers every DAO of this package and creates or drops their tables (all of them in each database file).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in each file. Raising it, say from 1 to 2, makes every existing file run
     * onUpgrade(db, 1, 2) on its next open and so lose every row in all eight tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Called with false only from onCreate, where the file is new; with false, a table that
     * already exists makes CREATE TABLE fail instead of being skipped.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AutoBeanDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        RemindBeanDao.createTable(db, ifNotExists);
        RemoteDevBeanDao.createTable(db, ifNotExists);
        SaveVoiceBeanDao.createTable(db, ifNotExists);
        SongBeanDao.createTable(db, ifNotExists);
        TalkBeanDao.createTable(db, ifNotExists);
        VibraryBeanDao.createTable(db, ifNotExists);
    }

    /**
     * onUpgrade passes true, so a table missing from an older file does not stop the drop of the
     * rest.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AutoBeanDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        RemindBeanDao.dropTable(db, ifExists);
        RemoteDevBeanDao.dropTable(db, ifExists);
        SaveVoiceBeanDao.dropTable(db, ifExists);
        SongBeanDao.dropTable(db, ifExists);
        TalkBeanDao.dropTable(db, ifExists);
        VibraryBeanDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new helper and connection on each call; the helper itself is not kept.
     */
    public static DaoSession newDevSession(Context context, String name) {
        return new DaoMaster(new DevOpenHelper(context, name, null).getWritableDatabase()).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(AutoBeanDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(RemindBeanDao.class);
        registerDaoClass(RemoteDevBeanDao.class);
        registerDaoClass(SaveVoiceBeanDao.class);
        registerDaoClass(SongBeanDao.class);
        registerDaoClass(TalkBeanDao.class);
        registerDaoClass(VibraryBeanDao.class);
    }

    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Drops and recreates every table when SCHEMA_VERSION changes. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
