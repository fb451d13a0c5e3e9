/*
 * Builds the DAOs of one session from the master's shared configs. Each config is cloned, so the
 * identity scope set here belongs to this session only. Each DAO is then made on its clone and
 * registered under its entity class, so the session's generic calls find it. The getters return
 * these same instances for the life of the session.
 */
package com.brabevel.photo.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig drawBeanDaoConfig;
    private final DaoConfig pictureBeanDaoConfig;
    private final DaoConfig wordBeanDaoConfig;

    private final DrawBeanDao drawBeanDao;
    private final PictureBeanDao pictureBeanDao;
    private final WordBeanDao wordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map unchanged. A missing entry would throw
        // NullPointerException here, so the master must have registered this DAO class.
        drawBeanDaoConfig = daoConfigMap.get(DrawBeanDao.class).clone();
        drawBeanDaoConfig.initIdentityScope(type);

        pictureBeanDaoConfig = daoConfigMap.get(PictureBeanDao.class).clone();
        pictureBeanDaoConfig.initIdentityScope(type);

        wordBeanDaoConfig = daoConfigMap.get(WordBeanDao.class).clone();
        wordBeanDaoConfig.initIdentityScope(type);

        drawBeanDao = new DrawBeanDao(drawBeanDaoConfig, this);
        pictureBeanDao = new PictureBeanDao(pictureBeanDaoConfig, this);
        wordBeanDao = new WordBeanDao(wordBeanDaoConfig, this);

        // Maps each entity class to its DAO, which lets the inherited insert, load and delete
        // methods send a DrawBean to drawBeanDao.
        registerDao(DrawBean.class, drawBeanDao);
        registerDao(PictureBean.class, pictureBeanDao);
        registerDao(WordBean.class, wordBeanDao);
    }

    public DrawBeanDao getDrawBeanDao() {
        return drawBeanDao;
    }

    public PictureBeanDao getPictureBeanDao() {
        return pictureBeanDao;
    }

    public WordBeanDao getWordBeanDao() {
        return wordBeanDao;
    }

}
