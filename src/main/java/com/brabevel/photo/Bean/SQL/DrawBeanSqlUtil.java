/*
 * Holds the DrawBean DAO on the "DrawBean_db" database and wraps the history operations: insert or
 * replace, delete by drawID, clear, and list in id order. The one instance keeps mDrawBeanDao,
 * which is null until initDbHelp runs. Every other method throws NullPointerException if it is
 * called first.
 */
package com.brabevel.photo.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Singleton over DrawBeanDao, the saved-photo history. initDbHelp must run before any other method.
 */
public class DrawBeanSqlUtil {

    private static final DrawBeanSqlUtil ourInstance = new DrawBeanSqlUtil();
    private DrawBeanDao mDrawBeanDao;

    public static DrawBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DrawBeanSqlUtil() {
    }


    /**
     * 数据库状态初始化
     *
     * @param context
     */
    public void initDbHelp(Context context) {
        // DevOpenHelper drops and recreates every table whenever SCHEMA_VERSION goes up, so the
        // history is lost on such an upgrade. createAllTables also makes the PICTURE_BEAN and
        // WORD_BEAN tables in this file.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "DrawBean_db", null);
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mDrawBeanDao = daoSession.getDrawBeanDao();
    }


    /**
     * 添加条目
     *
     * @param drawBean
     */
    public void add(DrawBean drawBean) {
        // With an id set, the row with that id is overwritten; with a null id, a new row is added.
        mDrawBeanDao.insertOrReplace(drawBean);
    }

    /**
     * 根据drawID删除条目
     *
     * @param drawID
     */
    public void delByID(String drawID) {
        List<DrawBean> drawBeanList = mDrawBeanDao.queryBuilder().where(DrawBeanDao.Properties.DrawID.eq(drawID)).list();
        // Every row with this drawID is removed in one transaction; if nothing matches, nothing
        // happens.
        if (drawBeanList.size() > 0) {
            mDrawBeanDao.deleteInTx(drawBeanList);
        }
    }

    /**
     * 删除所有条目
     */
    public void delAll() {
        mDrawBeanDao.deleteAll();
    }

    /**
     * 查询所有数据，最早的在前
     *
     * @return
     */
    public List<DrawBean> searchAllRange() {
        // For rows inserted without an id, AUTOINCREMENT keys only grow, so ascending id is
        // insertion order.
        return mDrawBeanDao.queryBuilder().orderAsc(DrawBeanDao.Properties.Id).list();
    }

    /**
     * 查询所有数据，最新的在前：searchAllRange的倒序
     *
     * @return
     */
    public List<DrawBean> searchAllRangeDes() {
        return mDrawBeanDao.queryBuilder().orderDesc(DrawBeanDao.Properties.Id).list();
    }
}
