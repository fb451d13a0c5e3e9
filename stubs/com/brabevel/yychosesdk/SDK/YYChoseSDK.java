// Stand-in for the maker's picture chooser (com.brabevel.yychosesdk), which no registry serves:
// instead of its album screen, a list of the image files in the device's Pictures folder, newest first.
package com.brabevel.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YYChoseSDK {

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private final Context mContext;

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    /**
     * Lists the pictures for one choice; the count asked for is at most one here.
     */
    public void chosePic(boolean showCamera, int count, final OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        final List<File> images = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp)$")) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle(names.length == 0 ? "相册中没有图片" : "选择图片")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Photo photo = new Photo();
                        photo.path = images.get(which).getAbsolutePath();
                        listener.onResult(new ArrayList<>(Arrays.asList(photo)), false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
