/*
 * Wraps the WordBean DAO in a process-wide singleton that adds, updates, deletes and looks up rows
 * by their time column. initDbHelp must run before any other method, because it opens the
 * WordBean_db database and stores the DAO that every other method uses; until then mWordBeanDao is
 * null. Lookups compare time exactly, except searchListByLike, which matches a substring. Most
 * methods print and swallow exceptions, but searchAll has no try block.
 */
package com.brabevel.photo.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class WordBeanSqlUtil {

    /**
     * Built eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final WordBeanSqlUtil ourInstance = new WordBeanSqlUtil();
    private WordBeanDao mWordBeanDao;

    public static WordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private WordBeanSqlUtil() {
    }


    /**
     * 数据库状态初始化
     *
     * @param context
     */
    public  void initDbHelp(Context context) {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context,"WordBean_db", null);
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        // Each call builds a new helper and session and replaces the stored DAO.
        mWordBeanDao = daoSession.getWordBeanDao();
    }


    /**
     * 添加条目
     *
     * @param wordBean
     */
    public void add(WordBean wordBean) {
        // Because id is the key and TIME is unique, a bean whose id or time matches an existing
        // row replaces that row rather than adding a second one.
        mWordBeanDao.insertOrReplace(wordBean);
    }

    /**
     * 添加多条条目
     *
     * @param wordBeanList
     */
    public void addList(List<WordBean> wordBeanList) {
        // All inserts of the list run in one transaction, with the same replace rule as add.
        mWordBeanDao.insertOrReplaceInTx(wordBeanList);
    }


    /**
     * 更新条目
     *
     * @param wordBean
     */
    public void update(WordBean wordBean) {
        // The row is matched by the bean's id, so the bean must carry one, as set by an earlier
        // insert or read.
        mWordBeanDao.update(wordBean);
    }

    /**
     * 根据time删除条目
     *
     * @param time
     */
    public void delByID(String time) {
        // Deletes every row whose time equals the argument, which with TIME unique is at most one;
        // an empty result skips the delete.
        ArrayList<WordBean> wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(time)).list();
        if (wordBeanList.size() > 0) {
            mWordBeanDao.deleteInTx(wordBeanList);
        }
    }

    /**
     * 删除所有条目
     *
     */
    public void delAll() {
        try {
            // Loads every row and deletes the list in one transaction; exceptions are printed, not
            // thrown.
            List<WordBean> wordBeanList = mWordBeanDao.queryBuilder().build().list();
            mWordBeanDao.deleteInTx(wordBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据关键词查询单条数据
     *
     * @param time
     * @return
     */
    public WordBean searchOne(String time) {
        ArrayList<WordBean> wordBeanList = new ArrayList<WordBean>();
        try {
            // Returns the first match, or null when nothing matches or the query throws.
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(time)).list();
            if (wordBeanList != null && wordBeanList.size() > 0) {
                return wordBeanList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据关键词查询列表
     *
     * @param time
     * @return
     */
    public List<WordBean> searchList(String time) {
        ArrayList<WordBean> wordBeanList = new ArrayList<>();
        try {
            // The finally block returns the list, so if the query throws the caller gets the empty
            // list built above instead of an exception.
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder().where(WordBeanDao.Properties.Time.eq(time)).list();
            if (wordBeanList == null) {
                wordBeanList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return wordBeanList;
        }
    }

    /**
     * 模糊查询time
     * @param name
     * @return
     */
    public List<WordBean> searchListByLike(String name) {
        ArrayList<WordBean> wordBeanList = new ArrayList<>();
        try {
            // The argument is wrapped in % on both sides, so name "12" matches times such as "112"
            // or "1234"; a % or _ inside name also acts as a wildcard.
            wordBeanList = (ArrayList<WordBean>) mWordBeanDao.queryBuilder()
                    .where(WordBeanDao.Properties.Time.like("%" + name + "%")).list();
            if (wordBeanList == null) {
                wordBeanList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return wordBeanList;
        }
    }

    /**
     * 查询所有数据
     *
     * @return
     */
    public List<WordBean> searchAll() {
        // No try block here, so a query failure reaches the caller.
        List<WordBean> beanList = mWordBeanDao.queryBuilder().build().list();
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        return beanList;
    }

}
