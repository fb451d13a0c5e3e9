/*
 * Holds the PictureBean DAO on the "PictureBean_db" database, with delete by path and list by
 * type. mPictureBeanDao is null until initDbHelp runs, so calling another method first throws
 * NullPointerException. The exception is a null DAO inside searchList, which its catch turns into
 * an empty list.
 */
package com.brabevel.photo.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over PictureBeanDao, the pictures stored by type. initDbHelp must run before any other method.
 */
public class PictureBeanSqlUtil {

    private static final PictureBeanSqlUtil ourInstance = new PictureBeanSqlUtil();
    private PictureBeanDao mPictureBeanDao;

    public static PictureBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PictureBeanSqlUtil() {
    }


    /**
     * 数据库状态初始化
     *
     * @param context
     */
    public void initDbHelp(Context context) {
        // A database file of its own, apart from "DrawBean_db". It too gets all three tables and
        // loses them on a schema version rise.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "PictureBean_db", null);
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mPictureBeanDao = daoSession.getPictureBeanDao();
    }

    /**
     * 根据图片路径删除条目
     *
     * @param imgPath
     */
    public void delByID(String imgPath) {
        // Every row whose path equals imgPath goes in one transaction; if none match, nothing is
        // touched.
        List<PictureBean> pictureBeanList = mPictureBeanDao.queryBuilder().where(PictureBeanDao.Properties.ImgPath.eq(imgPath)).list();
        if (pictureBeanList.size() > 0) {
            mPictureBeanDao.deleteInTx(pictureBeanList);
        }
    }

    /**
     * 根据类型查询列表
     *
     * @param type
     * @return
     */
    public List<PictureBean> searchList(String type) {
        // Stays the returned value when the query throws, so callers get an empty list rather than
        // null.
        List<PictureBean> pictureBeanList = new ArrayList<>();
        try {
            pictureBeanList = mPictureBeanDao.queryBuilder().where(PictureBeanDao.Properties.Type.eq(type)).list();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A return in finally discards any exception from the query. A match list, an empty
            // match or a failure all come back as a list.
            return pictureBeanList;
        }
    }
}
