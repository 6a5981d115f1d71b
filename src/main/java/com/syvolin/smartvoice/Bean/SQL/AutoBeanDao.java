package com.syvolin.smartvoice.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between AutoBean and table AUTO_BEAN; the trigger and the actions are JSON columns.
 */
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    public static final String TABLENAME = "AUTO_BEAN";

    private final Gson_Converter<ExecuteBean> executeBeanConverter = new Gson_Converter<>(ExecuteBean.class);
    private final Gson_Converter<List<ActionBean>> actionListConverter = new Gson_Converter<>(new TypeToken<List<ActionBean>>() {
    }.getType());

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        public final static Property AutoIcon = new Property(4, String.class, "autoIcon", false, "AUTO_ICON");
        public final static Property AutoDetail = new Property(5, String.class, "autoDetail", false, "AUTO_DETAIL");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property RepeatNum = new Property(8, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsAs = new Property(9, boolean.class, "isAs", false, "IS_AS");
        public final static Property IsQuick = new Property(10, boolean.class, "isQuick", false, "IS_QUICK");
        public final static Property IsTop = new Property(11, boolean.class, "isTop", false, "IS_TOP");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UserID = new Property(13, String.class, "userID", false, "USER_ID");
        public final static Property UserName = new Property(14, String.class, "userName", false, "USER_NAME");
        public final static Property SortNum = new Property(15, int.class, "sortNum", false, "SORT_NUM");
        public final static Property ExecuteBean = new Property(16, String.class, "executeBean", false, "EXECUTE_BEAN");
        public final static Property Extra = new Property(17, String.class, "extra", false, "EXTRA");
        public final static Property ActionList = new Property(18, String.class, "actionList", false, "ACTION_LIST");
        public final static Property IsEnable = new Property(19, boolean.class, "isEnable", false, "IS_ENABLE");
    }

    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"AUTO_ICON\" TEXT," + // 4: autoIcon
                "\"AUTO_DETAIL\" TEXT," + // 5: autoDetail
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 8: repeatNum
                "\"IS_AS\" INTEGER NOT NULL ," + // 9: isAs
                "\"IS_QUICK\" INTEGER NOT NULL ," + // 10: isQuick
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"USER_ID\" TEXT," + // 13: userID
                "\"USER_NAME\" TEXT," + // 14: userName
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 15: sortNum
                "\"EXECUTE_BEAN\" TEXT," + // 16: executeBean
                "\"EXTRA\" TEXT," + // 17: extra
                "\"ACTION_LIST\" TEXT," + // 18: actionList
                "\"IS_ENABLE\" INTEGER NOT NULL);"); // 19: isEnable
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }

        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }

        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }

        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(5, autoIcon);
        }

        String autoDetail = entity.getAutoDetail();
        if (autoDetail != null) {
            stmt.bindString(6, autoDetail);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getRepeatNum());
        stmt.bindLong(10, entity.getIsAs() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsQuick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L: 0L);

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }
        stmt.bindLong(16, entity.getSortNum());

        ExecuteBean executeBean = entity.getExecuteBean();
        if (executeBean != null) {
            stmt.bindString(17, executeBeanConverter.convertToDatabaseValue(executeBean));
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(18, extra);
        }

        List<ActionBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(19, actionListConverter.convertToDatabaseValue(actionList));
        }
        stmt.bindLong(20, entity.getIsEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        return new AutoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoIcon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoDetail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
                cursor.getInt(offset + 8), // repeatNum
                cursor.getShort(offset + 9) != 0, // isAs
                cursor.getShort(offset + 10) != 0, // isQuick
                cursor.getShort(offset + 11) != 0, // isTop
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userID
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userName
                cursor.getInt(offset + 15), // sortNum
                cursor.isNull(offset + 16) ? null : executeBeanConverter.convertToEntityProperty(cursor.getString(offset + 16)), // executeBean
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extra
                cursor.isNull(offset + 18) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 18)), // actionList
                cursor.getShort(offset + 19) != 0 // isEnable
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AutoBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AutoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
