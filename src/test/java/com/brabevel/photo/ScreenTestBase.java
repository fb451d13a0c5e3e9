package com.brabevel.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.photo.Bean.SQL.DaoMaster;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Bean.SQL.PictureBeanDao;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Helpers of the screen tests: pictures made here, waiting for the main thread, dialogs and title bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTestBase {

    static final int BACKGROUND = 0xFF20C020;
    static final int PERSON = 0xFFC02020;

    /** FileProvider keeps the roots it found first in a static cache, but each test has its own folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A w x h PNG: a green background around a red "person" that stands on the bottom edge. */
    static File picture(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        canvas.drawRect(w / 3f, h / 3f, 2 * w / 3f, h, paint);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture in the device's Pictures folder, the one the chooser lists. */
    static File albumPicture(int w, int h) throws Exception {
        return picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png", w, h);
    }

    /** A saved photo of the history, as the editing screens save it. */
    static DrawBean savedPhoto(int w, int h) throws Exception {
        String path = picture(ImgUtil.getAPPDir(), TimeUtils.createID() + ".jpg", w, h).getAbsolutePath();
        DrawBean bean = new DrawBean(null, TimeUtils.createID(), path, path);
        DrawBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    /** The pictures table, which the app itself only reads. */
    static PictureBeanDao pictureDao() {
        return new DaoMaster(new DaoMaster.DevOpenHelper(app(), "PictureBean_db", null).getWritableDatabase())
                .newSession().getPictureBeanDao();
    }

    static void grant(String permission) {
        shadowOf(app()).grantPermissions(permission);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    static int corner(ImageView view) {
        return shown(view).getPixel(0, 0);
    }

    /** Colours equal within what a JPEG round trip changes. */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 6
                && Math.abs(Color.green(expected) - Color.green(actual)) < 6
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 6);
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the latest list dialog (chooser, colour picker, size menu). */
    static void pick(int item) {
        shadowOf(latestAlert()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's parts: 0 back icon, 1 title, 2 menu word. */
    static View titlePart(View root, int part) {
        return ((ViewGroup) root.findViewById(R.id.id_title_bar)).getChildAt(part);
    }

    static View titlePart(AppCompatActivity activity, int part) {
        return titlePart(activity.getWindow().getDecorView(), part);
    }

    static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
