package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevel.photo.Activity.ChangeColorActivity;
import com.brabevel.photo.Activity.CutActivity;
import com.brabevel.photo.Activity.EditIDCardActivity;
import com.brabevel.photo.Activity.FaceBuetyActivity;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The editing screens, started with the "imgPath" extra as the app starts them. */
public class EditScreensTest extends ScreenTestBase {

    private File source;

    private <T extends AppCompatActivity> T start(Class<T> screen, int w, int h) throws Exception {
        source = picture(app().getCacheDir(), "source.png", w, h);
        return open(screen, source);
    }

    private static <T extends AppCompatActivity> T open(Class<T> screen, File picture) {
        Intent intent = new Intent(app(), screen).putExtra("imgPath", picture.getAbsolutePath());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertShared() {
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The history row of a save, whose file is in the gallery's reach; the screen then closes. */
    private static DrawBean assertSaved(AppCompatActivity screen) {
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        List<DrawBean> saved = DrawBeanSqlUtil.getInstance().searchAllRange();
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0).getImgPath()).isFile());
        assertTrue(screen.isFinishing());
        return saved.get(0);
    }

    /** The background becomes the picked colour, the person stays; share, save, delete the source. */
    @Test
    public void changeColour() throws Exception {
        ChangeColorActivity screen = start(ChangeColorActivity.class, 30, 60);
        final ImageView view = screen.findViewById(R.id.id_photo_view);
        click(screen, R.id.bt_bg);
        pick(0);
        waitFor(() -> corner(view) == Color.WHITE);
        assertEquals(PERSON, shown(view).getPixel(15, 50));
        click(screen, R.id.bt_share);
        assertShared();
        click(screen, R.id.bt_save);
        assertColor(Color.WHITE, BitmapFactory.decodeFile(assertSaved(screen).getImgPath()).getPixel(0, 0));
        ChangeColorActivity again = start(ChangeColorActivity.class, 30, 60);
        titlePart(again, 2).performClick();
        assertFalse(source.exists());
        assertTrue(again.isFinishing());
    }

    /** The crop keeps the central part; share and save it. */
    @Test
    public void cut() throws Exception {
        CutActivity screen = start(CutActivity.class, 50, 100);
        click(screen, R.id.bt_cut);
        ImageView view = screen.findViewById(R.id.id_photo_view);
        assertEquals(40, shown(view).getWidth());
        assertEquals(80, shown(view).getHeight());
        click(screen, R.id.bt_share);
        assertShared();
        click(screen, R.id.bt_save);
        assertEquals(80, BitmapFactory.decodeFile(assertSaved(screen).getImgPath()).getHeight());
    }

    /** Sharing before there is any result answers with the error toast and shares nothing. */
    @Test
    public void shareBeforeResultFails() throws Exception {
        CutActivity screen = start(CutActivity.class, 20, 20);
        click(screen, R.id.bt_share);
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** The slider smooths the photo (the background beside the person takes some red); the menu saves it. */
    @Test
    public void smoothSkin() throws Exception {
        FaceBuetyActivity screen = start(FaceBuetyActivity.class, 30, 30);
        SeekBar bar = screen.findViewById(R.id.id_seekbar_skin);
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView view = screen.findViewById(R.id.id_img);
        assertTrue(Color.red(shown(view).getPixel(9, 20)) > Color.red(BACKGROUND) + 40);
        titlePart(screen, 2).performClick();
        assertSaved(screen);
    }

    /** Saving before the slider moves keeps the unmodified source picture. */
    @Test
    public void saveBeforeSmoothingKeepsSource() throws Exception {
        FaceBuetyActivity screen = start(FaceBuetyActivity.class, 20, 40);
        titlePart(screen, 2).performClick();
        assertEquals(40, BitmapFactory.decodeFile(assertSaved(screen).getImgPath()).getHeight());
    }

    /** Matte onto the stored colour (blue by default), crop to the stored size (一寸), change size, rotate by 90 a press, save. */
    @Test
    public void makeIdPhoto() throws Exception {
        EditIDCardActivity screen = start(EditIDCardActivity.class, 50, 100);
        final ImageView view = screen.findViewById(R.id.id_photo_view);
        waitFor(() -> shown(view).getHeight() == 70);
        assertColor(0xFF438EDB, corner(view));
        assertEquals("一寸", ((TextView) screen.findViewById(R.id.size_value)).getText().toString());
        click(screen, R.id.bt_size);
        pick(5);
        assertEquals("大二寸", ((TextView) screen.findViewById(R.id.bt_size_value)).getText().toString());
        waitFor(() -> shown(view).getHeight() == 75);
        click(screen, R.id.bt_rotate);
        assertEquals(75, shown(view).getWidth());
        click(screen, R.id.bt_rotate);
        assertEquals(50, shown(view).getWidth());
        assertColor(PERSON, shown(view).getPixel(25, 0));
        click(screen, R.id.bt_save);
        assertEquals(75, BitmapFactory.decodeFile(assertSaved(screen).getImgPath()).getHeight());
    }

    /** A locale that writes decimals with a comma still crops to the stored size. */
    @Test
    @Config(qualifiers = "de")
    public void commaDecimalLocaleStillCrops() throws Exception {
        final ImageView view = start(EditIDCardActivity.class, 50, 100).findViewById(R.id.id_photo_view);
        waitFor(() -> shown(view).getHeight() == 70);
    }

    /** A photo that can't be read: matting fails, the loading dialog closes, and a save stores nothing. */
    @Test
    public void unreadablePhotoClosesLoadingAndSavesNothing() throws Exception {
        File gone = new File(app().getCacheDir(), "gone.png");
        EditIDCardActivity screen = open(EditIDCardActivity.class, gone);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.bt_save);
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        assertFalse(screen.isFinishing());
        click(open(ChangeColorActivity.class, gone), R.id.bt_bg);
        pick(0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
