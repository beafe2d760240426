/*
 * A singleton created when the class loads; it opens the greenDAO database named greendaopic on
 * first use and keeps one DaoMaster and one DaoSession in static fields. setContext must be called
 * before the first getDaoMaster or getDaoSession, because the helper is built from the context
 * stored at that moment; once the master exists, later contexts are not used.
 */
package com.sytatec.tools.db;

import android.content.Context;

import com.sytatec.tools.greendao.DaoMaster;
import com.sytatec.tools.greendao.DaoSession;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();
    private Context context;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static volatile DatabaseManager instance = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return instance;
    }

    private DatabaseManager() {
        init();
    }

    public void init() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取DaoMaster
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context
                    , "greendaopic", null);
            // Opens the writable database once; every later call reuses the cached master.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取DaoSession
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Created on first use and cached, so all callers share one session.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
