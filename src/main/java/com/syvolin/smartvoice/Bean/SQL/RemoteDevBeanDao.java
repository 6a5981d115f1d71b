/*
 * Maps RemoteDevBean objects to and from the REMOTE_DEV_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, and bindValues fills a statement from an entity. readEntity and
 * readKey rebuild an entity from a cursor row, and updateKeyAfterInsert copies the new row id onto
 * the entity. The ordinals in Properties, the schema's column order, the bind slots and the cursor
 * offsets must all stay in step.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between RemoteDevBean and table REMOTE_DEV_BEAN.
 */
public class RemoteDevBeanDao extends AbstractDao<RemoteDevBean, Long> {

    public static final String TABLENAME = "REMOTE_DEV_BEAN";

    public static class Properties {
        /**
         * A column's cursor position is offset plus its ordinal, and its bind slot is the ordinal
         * plus one: Id binds at 1, DevID at 2 and DevName at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DevID = new Property(1, String.class, "devID", false, "DEV_ID");
        public final static Property DevName = new Property(2, String.class, "devName", false, "DEV_NAME");
    }

    public RemoteDevBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because DEV_ID is UNIQUE, an insertOrReplace with a devID already stored replaces that
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_DEV_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEV_ID\" TEXT UNIQUE ," + // 1: devID
                "\"DEV_NAME\" TEXT);"); // 2: devName
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_DEV_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteDevBean entity) {
        // A null field is simply not bound, so clearing first is what makes it NULL rather than a
        // value left over from an earlier binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String devID = entity.getDevID();
        if (devID != null) {
            stmt.bindString(2, devID);
        }

        String devName = entity.getDevName();
        if (devName != null) {
            stmt.bindString(3, devName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteDevBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemoteDevBean readEntity(Cursor cursor, int offset) {
        return new RemoteDevBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // devName
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, RemoteDevBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(RemoteDevBean entity, long rowId) {
        // Gives an entity inserted with a null id the autoincrement value SQLite assigned, so
        // later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemoteDevBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RemoteDevBean entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
