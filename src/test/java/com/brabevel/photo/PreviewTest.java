/*
 * Tests the saved-photo preview IDCardPreActivity and the per-type picture screen PictureActivity.
 * The preview is started at a "position" in the history and shows pages newest first, so position
 * 0 is the newest saved photo. Its counter and path text follow the current page, tapping the
 * photo toggles the bars, and rotate, save, share and delete act on the current page. The picture
 * screen lists only rows of the type it is given, opens one large in a dialog, and deletes one
 * after confirmation.
 */
package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.photo.Activity.IDCardPreActivity;
import com.brabevel.photo.Activity.PictureActivity;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Bean.SQL.PictureBean;
import com.brabevel.photo.Bean.SQL.PictureBeanDao;
import com.brabevel.photo.Bean.SQL.PictureBeanSqlUtil;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved-photo preview and the pictures of one type. */
public class PreviewTest extends ScreenTestBase {

    /**
     * Position indexes the newest-first history; 0 is the latest save.
     */
    private static IDCardPreActivity preview(int position) {
        Intent intent = new Intent(app(), IDCardPreActivity.class).putExtra("position", position);
        IDCardPreActivity screen = Robolectric.buildActivity(IDCardPreActivity.class, intent).setup().get();
        // Pages are filled by work posted to the main thread, so it runs before the screen is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(IDCardPreActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Counter, bars, paging, rotate, save, share and delete. */
    @Test
    public void pageThroughSavedPhotos() throws Exception {
        // Saved first, so it is the older photo and sits at page index 1.
        DrawBean older = savedPhoto(30, 60);
        DrawBean newer = savedPhoto(60, 30);
        IDCardPreActivity screen = preview(0);
        // The counter shows page index plus one over the count: page 0 of 2 reads "(1/2)".
        assertEquals("(1/2)", text(screen, R.id.id_positon_now));
        assertEquals(newer.getImgPath(), text(screen, R.id.id_path));
        // A tap on the photo hides both bars; a second tap shows them again.
        click(screen, R.id.id_yy_photoview);
        assertEquals(View.GONE, screen.findViewById(R.id.id_top_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.id_bottom_layout).getVisibility());
        click(screen, R.id.id_yy_photoview);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_top_layout).getVisibility());
        ((ViewPager) screen.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(2/2)", text(screen, R.id.id_positon_now));
        assertEquals(older.getImgPath(), text(screen, R.id.id_path));
        click(screen, R.id.id_rotate);
        // Rotating rewrites the file on disk: 30 by 60 becomes 60 wide.
        assertEquals(60, BitmapFactory.decodeFile(older.getImgPath()).getWidth());
        click(screen, R.id.id_save);
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.id_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).getNextStartedActivity().getAction());
        // Deleting the older photo, after the confirm, leaves one row, and the pager falls back to
        // the newer photo as "(1/1)".
        click(screen, R.id.id_del);
        confirm();
        assertEquals(1, DrawBeanSqlUtil.getInstance().searchAllRangeDes().size());
        assertEquals("(1/1)", text(screen, R.id.id_positon_now));
        assertEquals(newer.getImgPath(), text(screen, R.id.id_path));
    }

    @Test
    public void deletingLastPhotoClosesPreview() throws Exception {
        savedPhoto(20, 20);
        IDCardPreActivity screen = preview(0);
        click(screen, R.id.id_del);
        confirm();
        assertEquals(0, DrawBeanSqlUtil.getInstance().searchAllRangeDes().size());
        // With no photo left to show, the preview closes.
        assertTrue(screen.isFinishing());
    }

    /** One row of the type's pictures; one opens big; one is deleted after the confirm. */
    @Test
    public void picturesOfOneType() throws Exception {
        // Picture rows are inserted through the DAO because the app itself only reads them.
        PictureBeanDao dao = pictureDao();
        String first = picture(app().getCacheDir(), "a.png", 20, 40).getAbsolutePath();
        dao.insert(new PictureBean(null, "idcard", first));
        dao.insert(new PictureBean(null, "idcard", picture(app().getCacheDir(), "b.png", 20, 20).getAbsolutePath()));
        // The visa row's path points at no file; it is there only to check that the type filter
        // excludes it and that the delete leaves it alone.
        dao.insert(new PictureBean(null, "visa", "/p/visa"));
        Intent intent = new Intent(app(), PictureActivity.class).putExtra("type", "idcard");
        PictureActivity screen = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.id_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The type's pictures are shown two to a row.
        assertEquals(2, grid.getNumColumns());
        ImageView firstImg = grid.getChildAt(0).findViewById(R.id.id_img);
        // Thumbnails load after posted work, so the test polls until the first has a bitmap.
        waitFor(() -> shown(firstImg) != null);
        // A fresh cell is built for position 0, and the click and delete below act on that cell.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        // The dialog's content holds the full-size PhotoView, so the 20 by 40 picture shows at its
        // full height of 40.
        PhotoView photo = (PhotoView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(40, shown(photo).getHeight());
        // Deleting through the cell removes only that idcard row, after the confirm, and hides the
        // cell rather than removing it from the grid.
        cell.findViewById(R.id.id_del).performClick();
        confirm();
        assertEquals(1, PictureBeanSqlUtil.getInstance().searchList("idcard").size());
        assertEquals(1, PictureBeanSqlUtil.getInstance().searchList("visa").size());
        assertEquals(View.GONE, cell.getVisibility());
    }
}
