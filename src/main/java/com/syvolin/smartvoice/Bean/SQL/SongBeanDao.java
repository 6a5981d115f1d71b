/*
 * Maps SongBean objects to and from the SONG_BEAN table for greenDAO. bindValues fills a statement
 * from an entity, and readEntity and readKey rebuild one from a cursor row. updateKeyAfterInsert
 * stores the generated row id back on the entity. Nullable String columns and NOT NULL primitive
 * columns are handled differently in both directions, and ordinals, schema order, bind slots and
 * cursor offsets must line up.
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
 * greenDAO mapping between SongBean and table SONG_BEAN.
 */
public class SongBeanDao extends AbstractDao<SongBean, Long> {

    public static final String TABLENAME = "SONG_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SongID = new Property(1, String.class, "songID", false, "SONG_ID");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Song = new Property(3, String.class, "song", false, "SONG");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        /**
         * Duration, Size and IsLove have primitive types, which is why the schema makes them NOT
         * NULL and bindValues binds them without a null check.
         */
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Size = new Property(6, long.class, "size", false, "SIZE");
        public final static Property IsLove = new Property(7, boolean.class, "isLove", false, "IS_LOVE");
    }

    public SongBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SONG_ID is UNIQUE, so an insertOrReplace with a known songID replaces that song's row.
        // IS_LOVE has no boolean type and is kept as an INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SONG_ID\" TEXT UNIQUE ," + // 1: songID
                "\"SINGER\" TEXT," + // 2: singer
                "\"SONG\" TEXT," + // 3: song
                "\"PATH\" TEXT," + // 4: path
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"SIZE\" INTEGER NOT NULL ," + // 6: size
                "\"IS_LOVE\" INTEGER NOT NULL);"); // 7: isLove
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongBean entity) {
        // The String fields below are skipped when null, so this clear is what makes them NULL
        // rather than values from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String songID = entity.getSongID();
        if (songID != null) {
            stmt.bindString(2, songID);
        }

        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }

        String song = entity.getSong();
        if (song != null) {
            stmt.bindString(4, song);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        // The primitives are always bound, so a song with no known duration stores 0, not NULL.
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSize());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getIsLove() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and the key is read
        // from it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongBean readEntity(Cursor cursor, int offset) {
        // The three NOT NULL columns are read without an isNull check. IS_LOVE 1 gives isLove true
        // and 0 gives false.
        return new SongBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // songID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singer
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // song
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
                cursor.getInt(offset + 5), // duration
                cursor.getLong(offset + 6), // size
                cursor.getShort(offset + 7) != 0 // isLove
        );
    }

    /** Used only by refresh(), which nothing calls. */
    @Override
    public void readEntity(Cursor cursor, SongBean entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Long updateKeyAfterInsert(SongBean entity, long rowId) {
        // An entity inserted with a null id receives the autoincrement value here, so later
        // updates and deletes by key reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SongBean entity) {
        // A null id means the song has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
