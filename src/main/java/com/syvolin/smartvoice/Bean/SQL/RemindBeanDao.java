/*
 * Converts RemindBean objects to and from rows of REMIND_BEAN for greenDAO. Each Properties
 * ordinal n is table column n, statement parameter n+1 in bindValues and cursor column offset+n in
 * readEntity and readKey, so moving a column means changing all four places together. hasRemind is
 * the one field that needs conversion: true and false are stored as 1 and 0.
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
 * greenDAO mapping between RemindBean and table REMIND_BEAN.
 */
public class RemindBeanDao extends AbstractDao<RemindBean, Long> {

    public static final String TABLENAME = "REMIND_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemindID = new Property(1, String.class, "remindID", false, "REMIND_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Timer = new Property(3, String.class, "timer", false, "TIMER");
        public final static Property RemindDetail = new Property(4, String.class, "remindDetail", false, "REMIND_DETAIL");
        /**
         * Declared boolean.class but held in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property HasRemind = new Property(5, boolean.class, "hasRemind", false, "HAS_REMIND");
    }

    public RemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMIND_ID UNIQUE makes an INSERT OR REPLACE with a repeated remindID and a null _id
        // delete the old row and insert a new one under a fresh AUTOINCREMENT _id.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMIND_ID\" TEXT UNIQUE ," + // 1: remindID
                "\"TYPE\" TEXT," + // 2: type
                "\"TIMER\" TEXT," + // 3: timer
                "\"REMIND_DETAIL\" TEXT," + // 4: remindDetail
                "\"HAS_REMIND\" INTEGER NOT NULL);"); // 5: hasRemind
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindBean entity) {
        // The compiled statement is reused between rows; clearing first turns each null field
        // skipped below into SQL NULL instead of the previous reminder's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite choose the new _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String remindID = entity.getRemindID();
        if (remindID != null) {
            stmt.bindString(2, remindID);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String timer = entity.getTimer();
        if (timer != null) {
            stmt.bindString(4, timer);
        }

        String remindDetail = entity.getRemindDetail();
        if (remindDetail != null) {
            stmt.bindString(5, remindDetail);
        }
        // Always bound, as HAS_REMIND is NOT NULL: true becomes 1 and false becomes 0.
        stmt.bindLong(6, entity.getHasRemind() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemindBean readEntity(Cursor cursor, int offset) {
        // Column 5 is read as a short and compared with 0, so 1 gives true, 0 gives false, and any
        // other non-zero value also reads as true.
        return new RemindBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remindID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timer
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remindDetail
                cursor.getShort(offset + 5) != 0 // hasRemind
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, RemindBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(RemindBean entity, long rowId) {
        // The assigned row id is kept on the object so later updates by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemindBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RemindBean entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
