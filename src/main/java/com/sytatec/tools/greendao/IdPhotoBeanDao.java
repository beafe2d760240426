/*
 * Maps IdPhotoBean objects to rows of ID_PHOTO_BEAN for greenDAO. Properties gives each field an
 * ordinal, and that ordinal is both its bind position minus one and its cursor offset from the row
 * start. Writing goes through values, which lists the fields in column order, and a loop that
 * binds each by type. Reading rebuilds the bean column by column. The row id set by SQLite is
 * copied back into the entity after an insert.
 */
package com.sytatec.tools.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.tools.bean.IdPhotoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ID_PHOTO_BEAN": the photo orders. */
public class IdPhotoBeanDao extends AbstractDao<IdPhotoBean, Long> {
    public static final String TABLENAME = "ID_PHOTO_BEAN";

    /**
     * Ordinals 0 to 10 must match the column order in createTable and the element order in values;
     * the read and bind code index by that order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Kb = new Property(2, String.class, "kb", false, "KB");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property X_px = new Property(4, String.class, "x_px", false, "X_PX");
        public final static Property Mm = new Property(5, String.class, "mm", false, "MM");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Money = new Property(7, String.class, "money", false, "MONEY");
        public final static Property ExpTime = new Property(8, Long.class, "expTime", false, "EXP_TIME");
        public final static Property Pay = new Property(9, boolean.class, "pay", false, "PAY");
        public final static Property Selected = new Property(10, boolean.class, "selected", false, "SELECTED");
    }

    public IdPhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ID_PHOTO_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"KB\" TEXT,\"URL\" TEXT,\"X_PX\" TEXT,"
                + "\"MM\" TEXT,\"TIME\" TEXT,\"MONEY\" TEXT,\"EXP_TIME\" INTEGER,"
                + "\"PAY\" INTEGER NOT NULL ,\"SELECTED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ID_PHOTO_BEAN\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, IdPhotoBean entity) {
        // Clearing first leaves every slot skipped below as SQL NULL, instead of keeping a value
        // from the previous row.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // Id and expTime are Long, and pay and selected arrive as 1L or 0L, so they bind as
            // integers. Every other non-null element is cast to String.
            if (v instanceof Long) {
                stmt.bindLong(i + 1, (Long) v);
            } else if (v != null) {
                // Null elements stay unbound, so they are stored as NULL. A null id, left NULL on
                // the INTEGER PRIMARY KEY column, gets a new row id from SQLite.
                stmt.bindString(i + 1, (String) v);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IdPhotoBean entity) {
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof Long) {
                stmt.bindLong(i + 1, (Long) v);
            } else if (v != null) {
                stmt.bindString(i + 1, (String) v);
            }
        }
    }

    private static Object[] values(IdPhotoBean e) {
        // Example: a bean with id null, name "a" and pay true gives slot 1 unbound, slot 2 bound
        // to "a" and slot 10 bound to 1.
        return new Object[]{e.getId(), e.getName(), e.getKb(), e.getUrl(), e.getX_px(), e.getMm(),
                e.getTime(), e.getMoney(), e.getExpTime(), e.isPay() ? 1L : 0L, e.isSelected() ? 1L : 0L};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, which greenDAO treats as a row without a key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public IdPhotoBean readEntity(Cursor cursor, int offset) {
        IdPhotoBean entity = new IdPhotoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IdPhotoBean entity, int offset) {
        // Nullable columns are checked with isNull first, so a missing value becomes null rather
        // than 0 or an empty string.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(str(cursor, offset + 1));
        entity.setKb(str(cursor, offset + 2));
        entity.setUrl(str(cursor, offset + 3));
        entity.setX_px(str(cursor, offset + 4));
        entity.setMm(str(cursor, offset + 5));
        entity.setTime(str(cursor, offset + 6));
        entity.setMoney(str(cursor, offset + 7));
        entity.setExpTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // PAY and SELECTED are NOT NULL integers, so any nonzero value reads as true.
        entity.setPay(cursor.getShort(offset + 9) != 0);
        entity.setSelected(cursor.getShort(offset + 10) != 0);
    }

    /**
     * Shared null-aware text read, also used by VideoAdDao and WordDataBeanDao.
     */
    static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(IdPhotoBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it holds the SQLite row id, so the entity receives
        // its real key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IdPhotoBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(IdPhotoBean entity) {
        // An entity counts as already stored only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
