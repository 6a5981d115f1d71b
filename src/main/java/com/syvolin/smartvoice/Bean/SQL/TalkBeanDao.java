/*
 * Maps TalkBean objects to rows of the TALK_BEAN table for greenDAO. bindValues turns a bean into
 * statement parameters, readEntity and readKey rebuild a bean from cursor columns, and
 * updateKeyAfterInsert writes the generated row id back. Each Property ordinal is the cursor
 * column index (plus the query's offset) and, plus one, the statement bind index. resList is kept
 * as JSON text through String_Converter, and the boolean is stored as 1 or 0.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TalkBeanDao extends AbstractDao<TalkBean, Long> {

    public static final String TABLENAME = "TALK_BEAN";

    /**
     * Converts resList between List<String> and its stored text form on every write and read.
     */
    private final String_Converter resListConverter = new String_Converter();

    /**
     * Column metadata used in query conditions; ResList is typed String because the column holds
     * text, not the list the bean holds.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TalkName = new Property(1, String.class, "talkName", false, "TALK_NAME");
        public final static Property IsFullMatch = new Property(2, boolean.class, "isFullMatch", false, "IS_FULL_MATCH");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SortNum = new Property(4, int.class, "sortNum", false, "SORT_NUM");
        public final static Property ResList = new Property(5, String.class, "resList", false, "RES_LIST");
    }


    public TalkBeanDao(DaoConfig config) {
        super(config);
    }

    public TalkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TALK_BEAN" (...),
        // so calling it when the table exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TALK_NAME is UNIQUE, so an insert-or-replace with an existing name replaces that row;
        // the two primitive-backed columns are NOT NULL because they are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TALK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TALK_NAME\" TEXT UNIQUE ," + // 1: talkName
                "\"IS_FULL_MATCH\" INTEGER NOT NULL ," + // 2: isFullMatch
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 4: sortNum
                "\"RES_LIST\" TEXT);"); // 5: resList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TalkBean entity) {
        // Clearing first means a null field left unbound is written as NULL rather than a value
        // bound for an earlier bean.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String talkName = entity.getTalkName();
        if (talkName != null) {
            stmt.bindString(2, talkName);
        }
        // True is stored as 1, false as 0.
        stmt.bindLong(3, entity.getIsFullMatch() ? 1L: 0L);

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        stmt.bindLong(5, entity.getSortNum());

        List<String> resList = entity.getResList();
        if (resList != null) {
            stmt.bindString(6, resListConverter.convertToDatabaseValue(resList));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android statement type; both
     * must follow the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TalkBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String talkName = entity.getTalkName();
        if (talkName != null) {
            stmt.bindString(2, talkName);
        }
        stmt.bindLong(3, entity.getIsFullMatch() ? 1L: 0L);

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        stmt.bindLong(5, entity.getSortNum());

        List<String> resList = entity.getResList();
        if (resList != null) {
            stmt.bindString(6, resListConverter.convertToDatabaseValue(resList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so every column index is
        // shifted by it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TalkBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order; isFullMatch is true for any
        // nonzero stored value, and a NULL RES_LIST gives a null list rather than an empty one.
        TalkBean entity = new TalkBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // talkName
                cursor.getShort(offset + 2) != 0, // isFullMatch
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
                cursor.getInt(offset + 4), // sortNum
                cursor.isNull(offset + 5) ? null : resListConverter.convertToEntityProperty(cursor.getString(offset + 5)) // resList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TalkBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTalkName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFullMatch(cursor.getShort(offset + 2) != 0);
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortNum(cursor.getInt(offset + 4));
        entity.setResList(cursor.isNull(offset + 5) ? null : resListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(TalkBean entity, long rowId) {
        // The id column is an INTEGER PRIMARY KEY, so the row id returned by the insert is the new
        // id; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TalkBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TalkBean entity) {
        // A null id means the bean has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
