/*
 * Maps IntentBean objects to rows of the INTENT_BEAN table for greenDAO's AbstractDao. DaoMaster
 * calls createTable and dropTable to build the schema. bindValues copies a bean's sixteen fields
 * into the parameters of an insert or update statement, and readEntity and readKey turn a cursor
 * row back into a bean or its key. Column positions must agree across Properties, createTable,
 * both bindValues overloads and both readEntity methods: a property with ordinal n sits at column
 * n, statement parameter n+1 and cursor index offset+n.
 */
package com.syvolin.intentsdklibrary.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO 用于访问数据库中的实体。
 */
public class IntentBeanDao extends AbstractDao<IntentBean, Long> {

    /**
     * createTable and dropTable spell the table name in their own strings rather than reading this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "INTENT_BEAN";// DB中：表名的定义

    /**
     * 实体属性，可用于 QueryBuilder 以及引用列名。
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, and its column is _id, which AUTOINCREMENT fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IntentID = new Property(1, String.class, "IntentID", false, "INTENT_ID");
        public final static Property GroupName = new Property(2, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property GroupID = new Property(3, String.class, "GroupID", false, "GROUP_ID");
        public final static Property IntentName = new Property(4, String.class, "IntentName", false, "INTENT_NAME");
        /**
         * Stored as 1 or 0; queries such as IsHot.eq(true) in IntentBeanSqlUtil rely on greenDAO
         * turning true into 1.
         */
        public final static Property IsHot = new Property(5, boolean.class, "IsHot", false, "IS_HOT");
        public final static Property ShowName = new Property(6, String.class, "ShowName", false, "SHOW_NAME");
        public final static Property Exemaple = new Property(7, String.class, "Exemaple", false, "EXEMAPLE");
        public final static Property HasValue = new Property(8, boolean.class, "hasValue", false, "HAS_VALUE");
        public final static Property Regex = new Property(9, String.class, "Regex", false, "REGEX");
        public final static Property Level = new Property(10, int.class, "Level", false, "LEVEL");
        public final static Property IsAs = new Property(11, boolean.class, "IsAs", false, "IS_AS");
        public final static Property IsVIP = new Property(12, boolean.class, "IsVIP", false, "IS_VIP");
        public final static Property CreateUser = new Property(13, String.class, "CreateUser", false, "CREATE_USER");
        public final static Property CreateTime = new Property(14, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Actiondetail = new Property(15, String.class, "Actiondetail", false, "ACTIONDETAIL");


    }


    public IntentBeanDao(DaoConfig config) {
        super(config);
    }

    public IntentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建实体对应的数据库表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INTENT_BEAN"
        // (...), which does nothing on a file that already has the table; with false it fails
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTENT_ID is UNIQUE, so insertOrReplace with a bean whose IntentID is already stored
        // deletes the old row and inserts the new one, under a fresh _id unless the bean carries
        // one. The four NOT NULL integers match the primitive boolean and int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"INTENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INTENT_ID\" TEXT UNIQUE ," + // 1: IntentID
                "\"GROUP_NAME\" TEXT," + // 2: GroupName
                "\"GROUP_ID\" TEXT," + // 3: GroupID
                "\"INTENT_NAME\" TEXT," + // 4: IntentName
                "\"IS_HOT\" INTEGER NOT NULL ," + // 5: IsHot
                "\"SHOW_NAME\" TEXT," + // 6: ShowName
                "\"EXEMAPLE\" TEXT," + // 7: Exemaple
                "\"HAS_VALUE\" INTEGER NOT NULL ," + // 8: hasValue
                "\"REGEX\" TEXT," + // 9: Regex
                "\"LEVEL\" INTEGER NOT NULL ," + // 10: Level
                "\"IS_AS\" INTEGER NOT NULL ," + // 11: IsAs
                "\"IS_VIP\" INTEGER NOT NULL ," + // 12: IsVIP
                "\"CREATE_USER\" TEXT," + // 13: CreateUser
                "\"CREATE_TIME\" TEXT," + // 14: CreateTime
                "\"ACTIONDETAIL\" TEXT);"); // 15: Actiondetail
    }

    /**
     * 删除实体对应的数据库表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "INTENT_BEAN", which DevOpenHelper
        // uses so that an upgrade works even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntentBean entity) {
        // The statement is reused between calls, so bindings left from the previous bean are
        // cleared first; any parameter skipped below then stays NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id for the
        // INTEGER PRIMARY KEY on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The parameter index is the property ordinal plus one: IntentID has ordinal 1 and binds
        // at 2.
        String IntentID = entity.getIntentID();
        if (IntentID != null) {
            stmt.bindString(2, IntentID);
        }

        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }

        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(4, GroupID);
        }

        String IntentName = entity.getIntentName();
        if (IntentName != null) {
            stmt.bindString(5, IntentName);
        }
        // Booleans are written as 1 or 0, never NULL, to match the NOT NULL column.
        stmt.bindLong(6, entity.getIsHot() ? 1L : 0L);

        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(7, ShowName);
        }

        String Exemaple = entity.getExemaple();
        if (Exemaple != null) {
            stmt.bindString(8, Exemaple);
        }
        stmt.bindLong(9, entity.getHasValue() ? 1L : 0L);

        String Regex = entity.getRegex();
        if (Regex != null) {
            stmt.bindString(10, Regex);
        }
        // Level is widened to long, which always fits an int.
        stmt.bindLong(11, entity.getLevel());
        stmt.bindLong(12, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsVIP() ? 1L : 0L);

        String CreateUser = entity.getCreateUser();
        if (CreateUser != null) {
            stmt.bindString(14, CreateUser);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(15, CreateTime);
        }

        String Actiondetail = entity.getActiondetail();
        if (Actiondetail != null) {
            stmt.bindString(16, Actiondetail);
        }


    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for the platform SQLiteStatement;
     * the two must change together or the two statement paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IntentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String IntentID = entity.getIntentID();
        if (IntentID != null) {
            stmt.bindString(2, IntentID);
        }

        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(3, GroupName);
        }

        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(4, GroupID);
        }

        String IntentName = entity.getIntentName();
        if (IntentName != null) {
            stmt.bindString(5, IntentName);
        }
        stmt.bindLong(6, entity.getIsHot() ? 1L : 0L);

        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(7, ShowName);
        }

        String Exemaple = entity.getExemaple();
        if (Exemaple != null) {
            stmt.bindString(8, Exemaple);
        }
        stmt.bindLong(9, entity.getHasValue() ? 1L : 0L);

        String Regex = entity.getRegex();
        if (Regex != null) {
            stmt.bindString(10, Regex);
        }
        stmt.bindLong(11, entity.getLevel());
        stmt.bindLong(12, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsVIP() ? 1L : 0L);

        String CreateUser = entity.getCreateUser();
        if (CreateUser != null) {
            stmt.bindString(14, CreateUser);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(15, CreateTime);
        }

        String Actiondetail = entity.getActiondetail();
        if (Actiondetail != null) {
            stmt.bindString(16, Actiondetail);
        }


    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits at offset+0 and
        // is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IntentBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the full constructor's order. Nullable columns are checked with isNull
        // first, while the NOT NULL boolean and int columns are read directly. A boolean is true
        // for any non-zero value, so a stored 2 reads as true.
        IntentBean entity = new IntentBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IntentID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // GroupID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IntentName
                cursor.getShort(offset + 5) != 0, // IsHot
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ShowName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Exemaple
                cursor.getShort(offset + 8) != 0, // hasValue
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Regex
                cursor.getInt(offset + 10), // Level
                cursor.getShort(offset + 11) != 0, // IsAs
                cursor.getShort(offset + 12) != 0, // IsVIP
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CreateUser
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CreateTime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // Actiondetail
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IntentBean entity, int offset) {
        // Fills an existing bean in place, column by column, with the same conversions as the
        // constructor-based readEntity; every field is overwritten, including those whose column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIntentID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsHot(cursor.getShort(offset + 5) != 0);
        entity.setShowName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExemaple(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasValue(cursor.getShort(offset + 8) != 0);
        entity.setRegex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLevel(cursor.getInt(offset + 10));
        entity.setIsAs(cursor.getShort(offset + 11) != 0);
        entity.setIsVIP(cursor.getShort(offset + 12) != 0);
        entity.setCreateUser(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActiondetail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));

    }

    @Override
    protected final Long updateKeyAfterInsert(IntentBean entity, long rowId) {
        // Called after an insert with the new row id, for example 42, so the bean's id becomes 42
        // and later update calls can find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IntentBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntentBean entity) {
        // Unlike getKey, this reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
