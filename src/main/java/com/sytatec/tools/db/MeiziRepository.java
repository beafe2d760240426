/*
 * Stores IdPhotoBean records through the shared session from DatabaseManager and turns the outcome
 * of each write into a boolean.
 */
package com.sytatec.tools.db;

import android.content.Context;
import android.util.Log;

import com.sytatec.tools.bean.IdPhotoBean;

import java.util.List;

public class MeiziRepository {
    private static final String TAG = MeiziRepository.class.getSimpleName();

    private DatabaseManager manager;

    public MeiziRepository(Context context) {
        manager = DatabaseManager.getInstance();
        // Each new repository overwrites the manager's context, which only matters before the
        // manager first opens its database.
        manager.setContext(context);
    }

    /**
     * 新增图片
     */
    public boolean insert2(IdPhotoBean bean) {
        // greenDAO's insert returns the new row id and only -1 counts as failure; unlike update2
        // and delete2, an exception here is not caught and passes to the caller.
        boolean flag = manager.getDaoSession().getIdPhotoBeanDao().insert(bean) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + bean.toString());
        return flag;
    }

    /**
     * 更新图片
     */
    public boolean update2(IdPhotoBean bean) {
        boolean flag = false;
        try {
            // Success means no exception was thrown; any exception is printed and reported as
            // false.
            manager.getDaoSession().update(bean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除图片
     */
    public boolean delete2(IdPhotoBean bean) {
        boolean flag = false;
        try {
            manager.getDaoSession().delete(bean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有图片
     */
    public List<IdPhotoBean> loadAll2() {
        // Loads every stored IdPhotoBean row through the session, with no filter or ordering.
        return manager.getDaoSession().loadAll(IdPhotoBean.class);
    }
}
