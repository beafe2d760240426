/*
 * Wraps the greenDAO DAO for ItemBean rows in the database named bill, with insert, update,
 * delete, load-all and a lookup by word name. As with VideoAdRepository, the DAO is taken right
 * after setDbName in the constructor, so it keeps this database whatever name is set later.
 */
package com.sytatec.tools.db;

import android.content.Context;

import com.sytatec.tools.greendao.WordDataBeanDao;
import com.sytatec.tools.viewmodel.ItemBean;

import java.util.List;

public class WordDataRepository {
    private WordDataBeanDao dao;
    private static WordDataRepository instance;

    public WordDataRepository(Context context) {
        dao = DaoSessionProvider.getInstance(context)
                .setDbName("bill").getDaoSession().getWordDataBeanDao();
    }

    public static WordDataRepository getInstance(Context context) {
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new WordDataRepository(context);
        }
        return instance;
    }

    public void insert(ItemBean wordData) {
        dao.insert(wordData);
    }

    public void delete(ItemBean wordData) {
        //根据传进来的数据，这里判断是要删除表中的一条数据还是整个表
        if (wordData != null) {
            dao.delete(wordData);
        } else {
            dao.deleteAll();
        }
    }

    public void update(ItemBean wordData) {
        dao.update(wordData);
    }

    public List<ItemBean> loadAll() {
        // Returns all rows, with no filter.
        return dao.loadAll();
    }

    public ItemBean queryByName(String name) {
        // Looks up by the wordName column; unique() expects at most one match and returns null
        // when nothing matches.
        return dao.queryBuilder()
                .where(WordDataBeanDao.Properties.wordName.eq(name))
                .build().unique();
    }
}
