/*
 * Maps VibraryBean objects to the VIBRARY_BEAN table for greenDAO. bindValues writes a bean's
 * seven fields as statement parameters, readEntity and readKey rebuild beans from cursor columns,
 * and updateKeyAfterInsert stores the generated id on the bean. Every column except the key is
 * nullable text, so each field is bound only when non-null and read back as null when its column
 * is NULL. The Property ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus
 * one) and the constructor argument order must all agree.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VibraryBeanDao extends AbstractDao<VibraryBean, Long> {

    public static final String TABLENAME = "VIBRARY_BEAN";

    /**
     * Column metadata for query conditions; for example, Properties.VibraryID.eq(x) becomes a
     * condition on the VIBRARY_ID column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VibraryID = new Property(1, String.class, "vibraryID", false, "VIBRARY_ID");
        public final static Property VibraryName = new Property(2, String.class, "vibraryName", false, "VIBRARY_NAME");
        public final static Property VibraryType = new Property(3, String.class, "vibraryType", false, "VIBRARY_TYPE");
        public final static Property VibraryValue = new Property(4, String.class, "vibraryValue", false, "VIBRARY_VALUE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }


    public VibraryBeanDao(DaoConfig config) {
        super(config);
    }

    public VibraryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "VIBRARY_BEAN"
        // (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIBRARY_ID is UNIQUE: an insert-or-replace of a bean with an existing VIBRARY_ID removes
        // the old row, while SQLite still allows several rows whose VIBRARY_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIBRARY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIBRARY_ID\" TEXT UNIQUE ," + // 1: vibraryID
                "\"VIBRARY_NAME\" TEXT," + // 2: vibraryName
                "\"VIBRARY_TYPE\" TEXT," + // 3: vibraryType
                "\"VIBRARY_VALUE\" TEXT," + // 4: vibraryValue
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"REMARK\" TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIBRARY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VibraryBean entity) {
        // Clearing first means fields skipped as null end up NULL instead of keeping a value bound
        // for an earlier bean on a reused statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vibraryID = entity.getVibraryID();
        if (vibraryID != null) {
            stmt.bindString(2, vibraryID);
        }

        String vibraryName = entity.getVibraryName();
        if (vibraryName != null) {
            stmt.bindString(3, vibraryName);
        }

        String vibraryType = entity.getVibraryType();
        if (vibraryType != null) {
            stmt.bindString(4, vibraryType);
        }

        String vibraryValue = entity.getVibraryValue();
        if (vibraryValue != null) {
            stmt.bindString(5, vibraryValue);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the raw Android statement type; a change to one
     * must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VibraryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vibraryID = entity.getVibraryID();
        if (vibraryID != null) {
            stmt.bindString(2, vibraryID);
        }

        String vibraryName = entity.getVibraryName();
        if (vibraryName != null) {
            stmt.bindString(3, vibraryName);
        }

        String vibraryType = entity.getVibraryType();
        if (vibraryType != null) {
            stmt.bindString(4, vibraryType);
        }

        String vibraryValue = entity.getVibraryValue();
        if (vibraryValue != null) {
            stmt.bindString(5, vibraryValue);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the key sits at offset and
        // each other field at offset plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VibraryBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, never an empty string: with offset 0, a row (5,
        // "a1", NULL, ...) gives id 5, vibraryID "a1" and a null vibraryName.
        VibraryBean entity = new VibraryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vibraryID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vibraryName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vibraryType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vibraryValue
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VibraryBean entity, int offset) {
        // Overwrites every field of an existing bean, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVibraryID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVibraryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVibraryType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVibraryValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(VibraryBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's row id is the key itself, so it is copied
        // into the bean and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VibraryBean entity) {
        // Returns null both for a null bean and for one not yet stored.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VibraryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
