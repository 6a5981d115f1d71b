/*
 * Converts GroupBean objects to and from rows of GROUP_BEAN for greenDAO. Column positions are
 * fixed by the Properties ordinals: bindValues writes field n to statement parameter n+1, and
 * readEntity and readKey read field n from cursor column offset+n. The CREATE TABLE column order,
 * the bind indexes and the read offsets must therefore change together.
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
 * greenDAO mapping between GroupBean and table GROUP_BEAN.
 */
public class GroupBeanDao extends AbstractDao<GroupBean, Long> {

    public static final String TABLENAME = "GROUP_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupID = new Property(1, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property SortNum = new Property(3, int.class, "sortNum", false, "SORT_NUM");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID UNIQUE is what lets GroupBeanSqlUtil.add replace a group by groupID. Its INSERT
        // OR REPLACE with a null _id deletes the row holding that groupID and inserts a new one
        // under a fresh AUTOINCREMENT _id, so a re-saved group moves to the end of searchAll's id
        // order.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT UNIQUE ," + // 1: groupID
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 3: sortNum
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"REMARK\" TEXT);"); // 5: remark
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // The compiled statement is reused between rows; clearing first makes every field skipped
        // below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        // Bound unconditionally because sortNum is a primitive and SORT_NUM is NOT NULL.
        stmt.bindLong(4, entity.getSortNum());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        // Android statements go through the same binding code via a wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // sortNum is read without a null check because SORT_NUM is NOT NULL; every other column
        // maps SQL NULL back to Java null.
        return new GroupBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
                cursor.getInt(offset + 3), // sortNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // Writing the row id back lets a later update or insertOrReplace of the same object hit
        // this row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
