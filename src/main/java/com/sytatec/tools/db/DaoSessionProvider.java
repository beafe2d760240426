/*
 * Hands out greenDAO sessions over a database whose name is set at call time. The helper is static
 * and shared, so setDbName must come before getDaoSession, and the latest name decides which
 * database every later session opens.
 */
package com.sytatec.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.greendao.DaoMaster;
import com.sytatec.tools.greendao.DaoSession;

public class DaoSessionProvider {
    private static DaoSessionProvider instance;
    private static DaoMaster.DevOpenHelper helper;
    private Context context;
    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    private DaoSessionProvider(Context context) {
        // The context argument is ignored; the application context from ToolsApplication is used
        // instead.
        this.context = ToolsApplication.getContext();
    }

    public static DaoSessionProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoSessionProvider.class) {
                if (instance == null) {
                    instance = new DaoSessionProvider(context);
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getWritableDb() {
        // Null until setDbName has created a helper.
        return helper != null ? helper.getWritableDatabase() : null;
    }

    public DaoSessionProvider setDbName(String dbName) {
        // Each call builds a new helper and replaces the one set by any earlier caller; it returns
        // the singleton so calls can be chained.
        helper = new DaoMaster.DevOpenHelper(context, dbName, null);
        return instance;
    }

    public DaoSession getDaoSession() {
        // A fresh DaoMaster and session are built on every call instead of being reused.
        daoMaster = new DaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
        return daoSession;
    }
}
