/*
 * Builds one DAO per table for a single session. Each config coming from DaoMaster is cloned and
 * given its own identity scope, so caches are not shared between sessions. Each entity class is
 * then registered to its DAO, so the generic session methods can route an entity to the right
 * table.
 */
package com.sytatec.tools.greendao;

import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.viewmodel.ItemBean;
import com.sytatec.tools.viewmodel.RecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final IdPhotoBeanDao idPhotoBeanDao;
    private final VideoAdDao videoAdDao;
    private final WordDataBeanDao wordDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity cache set up here private to this session, leaving the
        // master's shared config untouched.
        DaoConfig idPhotoConfig = daoConfigMap.get(IdPhotoBeanDao.class).clone();
        idPhotoConfig.initIdentityScope(type);
        DaoConfig videoAdConfig = daoConfigMap.get(VideoAdDao.class).clone();
        videoAdConfig.initIdentityScope(type);
        DaoConfig wordConfig = daoConfigMap.get(WordDataBeanDao.class).clone();
        wordConfig.initIdentityScope(type);
        idPhotoBeanDao = new IdPhotoBeanDao(idPhotoConfig, this);
        videoAdDao = new VideoAdDao(videoAdConfig, this);
        wordDataBeanDao = new WordDataBeanDao(wordConfig, this);
        // These entity classes select the DAO for the session's generic insert, update and load
        // calls. RecordBean goes to VIDEO_AD and ItemBean goes to WORD_DATA_BEAN.
        registerDao(IdPhotoBean.class, idPhotoBeanDao);
        registerDao(RecordBean.class, videoAdDao);
        registerDao(ItemBean.class, wordDataBeanDao);
    }

    public IdPhotoBeanDao getIdPhotoBeanDao() {
        return idPhotoBeanDao;
    }

    public VideoAdDao getVideoAdDao() {
        return videoAdDao;
    }

    public WordDataBeanDao getWordDataBeanDao() {
        return wordDataBeanDao;
    }
}
