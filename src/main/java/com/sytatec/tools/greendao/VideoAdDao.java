/*
 * Converts RecordBean objects to rows of VIDEO_AD and back for greenDAO. Writing binds the five
 * columns in fixed positions. start and end are always bound, while the three nullable fields are
 * left NULL when empty. Reading builds the bean through its five-argument constructor in the same
 * column order. After an insert the SQLite row id is copied into the entity.
 */
package com.sytatec.tools.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.tools.viewmodel.RecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_AD": the rewarded-video quota per phone. The phone is kept in the
 * entity's title and queried as the column NAME.
 */
public class VideoAdDao extends AbstractDao<RecordBean, Long> {
    public static final String TABLENAME = "VIDEO_AD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The bean's title field is stored in, and queried through, the column NAME, so conditions
         * built on this property filter by phone.
         */
        public final static Property name = new Property(1, String.class, "title", false, "NAME");
        public final static Property Start = new Property(2, int.class, "start", false, "START");
        public final static Property End = new Property(3, int.class, "end", false, "END");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
    }

    public VideoAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // START and END are NOT NULL, which matches the int fields that are always bound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"VIDEO_AD\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"START\" INTEGER NOT NULL ,"
                + "\"END\" INTEGER NOT NULL ,\"PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_AD\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, RecordBean entity) {
        stmt.clearBindings();
        // The nullable id, title and path are bound only when set. The earlier clearBindings
        // leaves the rest as NULL, and a NULL id lets SQLite assign the row id.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        // Primitive int values are always present, so they bind without a null check. For example,
        // start 3 binds 3 at position 3.
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getEnd());
        if (entity.getPath() != null) {
            stmt.bindString(5, entity.getPath());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecordBean entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getEnd());
        if (entity.getPath() != null) {
            stmt.bindString(5, entity.getPath());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RecordBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order: id, title from NAME, start, end and path,
        // each read at offset plus its ordinal.
        return new RecordBean(cursor.isNull(offset) ? null : cursor.getLong(offset),
                IdPhotoBeanDao.str(cursor, offset + 1), cursor.getInt(offset + 2),
                cursor.getInt(offset + 3), IdPhotoBeanDao.str(cursor, offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, RecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(IdPhotoBeanDao.str(cursor, offset + 1));
        entity.setStart(cursor.getInt(offset + 2));
        entity.setEnd(cursor.getInt(offset + 3));
        entity.setPath(IdPhotoBeanDao.str(cursor, offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordBean entity, long rowId) {
        // The row id SQLite returns is the _id value, since _id is INTEGER PRIMARY KEY; storing it
        // lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecordBean entity) {
        // A RecordBean is treated as persisted only once it has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
