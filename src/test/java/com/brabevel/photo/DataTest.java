/*
 * Checks the three database helpers directly, with no screen: WordBeanSqlUtil's keyed add, search,
 * update and delete; that DrawBeanSqlUtil's two history orders are exact reverses and that it
 * deletes by draw ID; and that PictureBeanSqlUtil filters by type and deletes by path. Picture
 * rows are written through the DAO from ScreenTestBase, since the helper itself is only used here
 * to read and delete.
 */
package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Bean.SQL.PictureBean;
import com.brabevel.photo.Bean.SQL.PictureBeanDao;
import com.brabevel.photo.Bean.SQL.PictureBeanSqlUtil;
import com.brabevel.photo.Bean.SQL.WordBean;
import com.brabevel.photo.Bean.SQL.WordBeanSqlUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataTest extends ScreenTestBase {

    /** A caller's word records through WordBeanSqlUtil. */
    @Test
    public void wordRecords() {
        WordBeanSqlUtil words = WordBeanSqlUtil.getInstance();
        // The word helper is given the application before its first use in this test.
        words.initDbHelp(app());
        // Both records share one key, and the asserts show that the second add replaces the first
        // rather than adding a row: one row, holding image "b".
        words.add(new WordBean(null, "2026-12-17 10:00", "a"));
        words.add(new WordBean(null, "2026-12-17 10:00", "b"));
        assertEquals(1, words.searchAll().size());
        assertEquals("b", words.searchOne("2026-12-17 10:00").getImg());
        words.addList(Arrays.asList(new WordBean(null, "2026-12-18 09:00", "c"), new WordBean(null, "2027-01-02 09:00", "d")));
        // The like search matches on the start of the key, so two of the three stored rows share
        // the prefix and the third does not.
        assertEquals(2, words.searchListByLike("2026-12").size());
        WordBean c = words.searchList("2026-12-18 09:00").get(0);
        c.setImg("e");
        words.update(c);
        assertEquals("e", words.searchOne("2026-12-18 09:00").getImg());
        // Deletion here takes the key string, not a row id; of three rows, two remain.
        words.delByID("2026-12-17 10:00");
        assertNull(words.searchOne("2026-12-17 10:00"));
        assertEquals(2, words.searchAll().size());
        words.delAll();
        assertEquals(0, words.searchAll().size());
    }

    /** The grid reverses searchAllRange and the preview indexes searchAllRangeDes: they must be exact reverses. */
    @Test
    public void historyOrdersAgreeAndDeleteByDrawID() {
        DrawBeanSqlUtil history = DrawBeanSqlUtil.getInstance();
        for (String id : new String[]{"1", "2", "3"}) {
            history.add(new DrawBean(null, id, "/p/" + id, "/p/" + id));
        }
        // Three adds in order "1", "2", "3" must come back oldest first from searchAllRange.
        List<String> oldestFirst = drawIds(history.searchAllRange());
        assertEquals(Arrays.asList("1", "2", "3"), oldestFirst);
        Collections.reverse(oldestFirst);
        assertEquals(oldestFirst, drawIds(history.searchAllRangeDes()));
        // delByID takes the draw ID, so removing "2" leaves "3" then "1" in newest-first order.
        history.delByID("2");
        assertEquals(Arrays.asList("3", "1"), drawIds(history.searchAllRangeDes()));
    }

    @Test
    public void picturesByTypeAndDeleteByPath() {
        PictureBeanDao dao = pictureDao();
        dao.insert(new PictureBean(null, "idcard", "/p/1"));
        dao.insert(new PictureBean(null, "idcard", "/p/2"));
        dao.insert(new PictureBean(null, "visa", "/p/3"));
        PictureBeanSqlUtil pictures = PictureBeanSqlUtil.getInstance();
        assertEquals(2, pictures.searchList("idcard").size());
        pictures.delByID("/p/1");
        List<PictureBean> left = pictures.searchList("idcard");
        assertEquals(1, left.size());
        assertEquals("/p/2", left.get(0).imgPath);
        assertEquals(1, pictures.searchList("visa").size());
        // A null type matches no row rather than every row.
        assertEquals(0, pictures.searchList(null).size());
    }

    private static List<String> drawIds(List<DrawBean> beans) {
        List<String> ids = new ArrayList<>();
        for (DrawBean bean : beans) {
            ids.add(bean.getDrawID());
        }
        return ids;
    }
}
