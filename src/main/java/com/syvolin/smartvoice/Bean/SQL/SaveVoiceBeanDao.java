/*
 * Maps SaveVoiceBean chat-log entries to and from the SAVE_VOICE_BEAN table for greenDAO.
 * createTable and dropTable manage the schema, and bindValues fills an insert or update statement
 * from an entity. readEntity and readKey turn a cursor row back into an entity, and
 * updateKeyAfterInsert stores the new row id on the entity. Property ordinals, schema column
 * order, bind slots and cursor offsets must match one to one.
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
 * greenDAO mapping between SaveVoiceBean and table SAVE_VOICE_BEAN.
 */
public class SaveVoiceBeanDao extends AbstractDao<SaveVoiceBean, Long> {

    public static final String TABLENAME = "SAVE_VOICE_BEAN";

    public static class Properties {
        /**
         * Each ordinal is the column's position in the cursor. Its bind slot is the ordinal plus
         * one, so Voice_result, ordinal 5, binds at slot 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Voice_id = new Property(1, String.class, "voice_id", false, "VOICE_ID");
        public final static Property Voice_type = new Property(2, String.class, "voice_type", false, "VOICE_TYPE");
        public final static Property Voice_detail = new Property(3, String.class, "voice_detail", false, "VOICE_DETAIL");
        public final static Property Voice_time = new Property(4, String.class, "voice_time", false, "VOICE_TIME");
        public final static Property Voice_result = new Property(5, String.class, "voice_result", false, "VOICE_RESULT");
    }

    public SaveVoiceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VOICE_ID is UNIQUE, so an insertOrReplace with an existing voice_id overwrites that
        // entry. Every field is TEXT, so voice_type values such as "0" and "1" are stored as
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_VOICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOICE_ID\" TEXT UNIQUE ," + // 1: voice_id
                "\"VOICE_TYPE\" TEXT," + // 2: voice_type
                "\"VOICE_DETAIL\" TEXT," + // 3: voice_detail
                "\"VOICE_TIME\" TEXT," + // 4: voice_time
                "\"VOICE_RESULT\" TEXT);"); // 5: voice_result
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_VOICE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveVoiceBean entity) {
        // Null fields are skipped below, so clearing first is what leaves them NULL instead of
        // holding a value from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String voice_id = entity.getVoice_id();
        if (voice_id != null) {
            stmt.bindString(2, voice_id);
        }

        String voice_type = entity.getVoice_type();
        if (voice_type != null) {
            stmt.bindString(3, voice_type);
        }

        String voice_detail = entity.getVoice_detail();
        if (voice_detail != null) {
            stmt.bindString(4, voice_detail);
        }

        String voice_time = entity.getVoice_time();
        if (voice_time != null) {
            stmt.bindString(5, voice_time);
        }

        String voice_result = entity.getVoice_result();
        if (voice_result != null) {
            // An empty voice_result "" is bound as empty text. Only a null one leaves the column
            // NULL, and readEntity returns that NULL as null.
            stmt.bindString(6, voice_result);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveVoiceBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SaveVoiceBean readEntity(Cursor cursor, int offset) {
        // Every column is nullable TEXT or the id, so each value is checked with isNull and comes
        // back as null when the stored value is NULL.
        return new SaveVoiceBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voice_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voice_type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // voice_detail
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voice_time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // voice_result
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, SaveVoiceBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveVoiceBean entity, long rowId) {
        // Fills in the autoincrement id after an insert of an entity whose id was null, so the
        // same object can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveVoiceBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SaveVoiceBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update() on these entities by their id.
        return true;
    }
}
