/*
 * Converts ItemBean objects to rows of WORD_DATA_BEAN for greenDAO. The key binds at position 1,
 * and the five text fields come from texts in column order and bind at positions 2 to 6. Reading
 * sets the same fields back from the cursor in the same order. After an insert the row id becomes
 * the entity's id.
 */
package com.sytatec.tools.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytatec.tools.viewmodel.ItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WORD_DATA_BEAN": one row per recognised-text file (name, text, paths). */
public class WordDataBeanDao extends AbstractDao<ItemBean, Long> {
    public static final String TABLENAME = "WORD_DATA_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * The bean's author field is stored in WORD_NAME, and its coverUrl field in CONTENT, as
         * the next property shows.
         */
        public final static Property wordName = new Property(2, String.class, "author", false, "WORD_NAME");
        public final static Property Content = new Property(3, String.class, "coverUrl", false, "CONTENT");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property ImagePath = new Property(5, String.class, "imagePath", false, "IMAGE_PATH");
    }

    public WordDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WORD_DATA_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"TITLE\" TEXT,\"WORD_NAME\" TEXT,\"CONTENT\" TEXT,"
                + "\"PATH\" TEXT,\"IMAGE_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_DATA_BEAN\"");
    }

    /**
     * The array order has to follow the columns after _id: TITLE, WORD_NAME, CONTENT, PATH,
     * IMAGE_PATH. Reordering it would write fields into the wrong columns.
     */
    private static String[] texts(ItemBean e) {
        return new String[]{e.getTitle(), e.getAuthor(), e.getCoverUrl(), e.getPath(), e.getImagePath()};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ItemBean entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Position is i plus 2 because position 1 is the key. For example, getAuthor at i
                // 1 binds to position 3, the WORD_NAME column. Null texts stay NULL after
                // clearBindings.
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ItemBean entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ItemBean readEntity(Cursor cursor, int offset) {
        ItemBean entity = new ItemBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ItemBean entity, int offset) {
        // Each column is read at offset plus its ordinal, and a NULL column becomes null on the
        // bean.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(IdPhotoBeanDao.str(cursor, offset + 1));
        entity.setAuthor(IdPhotoBeanDao.str(cursor, offset + 2));
        entity.setCoverUrl(IdPhotoBeanDao.str(cursor, offset + 3));
        entity.setPath(IdPhotoBeanDao.str(cursor, offset + 4));
        entity.setImagePath(IdPhotoBeanDao.str(cursor, offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ItemBean entity, long rowId) {
        // _id aliases the SQLite row id, so the value returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ItemBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ItemBean entity) {
        // Entities without an id are treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
