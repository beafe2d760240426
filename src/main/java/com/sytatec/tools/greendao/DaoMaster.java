/*
 * Sets up the greenDAO schema for three tables: ID_PHOTO_BEAN, VIDEO_AD and WORD_DATA_BEAN. The
 * constructor registers each DAO class so the base class builds one DaoConfig per table.
 * newSession hands those configs to a DaoSession. The nested helpers create the tables when a
 * database file is new, and DevOpenHelper rebuilds them when the version changes.
 */
package com.sytatec.tools.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows the three DAOs and creates their tables. Written by hand in
 * the form greenDAO's generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, a table that already exists makes CREATE TABLE fail. Pass true when
     * tables may already be present.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        IdPhotoBeanDao.createTable(db, ifNotExists);
        VideoAdDao.createTable(db, ifNotExists);
        WordDataBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        IdPhotoBeanDao.dropTable(db, ifExists);
        VideoAdDao.dropTable(db, ifExists);
        WordDataBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(IdPhotoBeanDao.class);
        registerDaoClass(VideoAdDao.class);
        registerDaoClass(WordDataBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses Session identity scope, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a brand-new database, so creating without IF NOT EXISTS does not
            // collide with existing tables.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping before onCreate discards every stored row. The schema is then recreated
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
