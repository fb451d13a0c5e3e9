/*
 * Bitmap and file helpers around the app's external pictures folder. getAPPDir gives that folder,
 * and the save methods write JPEGs into it. Other helpers rotate a bitmap or turn it into Base64
 * PNG text. Decoding that text and notifying the system are handed to static methods of
 * PictureActivity and IDCardPreActivity.
 */
package com.brabevel.photo.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import com.brabevel.photo.Activity.IDCardPreActivity;
import com.brabevel.photo.Activity.PictureActivity;
import com.brabevel.photo.MyApp.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * The app's own picture folder, which the FileProvider paths cover.
     */
    public static File getAPPDir() {
        // Uses the context MyApp stores, so MyApp.onCreate must have run first. This app-specific
        // folder needs no storage permission from API 19 on.
        File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists; the result is ignored and the
        // folder returned either way.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as name.jpg into the app's picture folder and returns its path, or null
     * when there is no bitmap or the file can't be written.
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getAPPDir(), name + ".jpg");
        // A name of "a" gives ".../a.jpg"; a file already there under that name is overwritten.
        return saveBitmpToFile(bitmap, file) ? file.getAbsolutePath() : null;
    }

    public static boolean saveBitmpToFile(Bitmap bitmap, File file) {
        // try-with-resources closes the stream whether compress succeeds, fails or throws, and the
        // result is compress's own boolean.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality; JPEG has no alpha, so transparent pixels lose their
            // transparency.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the pixels. For 90 or 270 degrees width and height swap, e.g.
        // 300x400 becomes 400x300.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps every pixel exactly. Base64.DEFAULT breaks the text into lines and adds a
        // trailing newline.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap stringToBitMap(String text) {
        return PictureActivity.convertStringToIcon(text);
    }

    public static void noticSystem(String path) {
        IDCardPreActivity.noticSystem(path);
    }
}
