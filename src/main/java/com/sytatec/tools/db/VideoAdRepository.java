/*
 * Wraps the greenDAO DAO for RecordBean rows kept in the database named number. The DAO is taken
 * in the constructor right after setDbName, so it stays on that database even if another
 * repository later changes the shared name.
 */
package com.sytatec.tools.db;

import android.content.Context;

import com.sytatec.tools.greendao.VideoAdDao;
import com.sytatec.tools.viewmodel.RecordBean;

public class VideoAdRepository {

    private VideoAdDao dao;
    private static VideoAdRepository instance;

    public VideoAdRepository(Context context) {
        dao = DaoSessionProvider.getInstance(context)
                .setDbName("number").getDaoSession().getVideoAdDao();
    }

    public static VideoAdRepository getInstance(Context context) {
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new VideoAdRepository(context);
        }
        return instance;
    }

    public void insert(RecordBean videoAd) {
        dao.insert(videoAd);
    }

    public void delete(RecordBean videoAd) {
        //根据传进来的数据，这里判断是要删除表中的一条数据还是整个表
        if (videoAd != null) {
            dao.delete(videoAd);
        } else {
            dao.deleteAll();
        }
    }

    public RecordBean queryByNumber(String number) {
        // Matches the argument against the name property; unique() expects at most one match and
        // returns null when none is found.
        return dao.queryBuilder()
                .where(VideoAdDao.Properties.name.eq(number))
                .build().unique();
    }
}
