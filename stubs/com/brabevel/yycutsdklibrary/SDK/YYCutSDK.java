// Stand-in for the maker's crop library (com.brabevel.yycutsdklibrary), which no registry serves:
// instead of its crop screen, cut keeps the central part of the picture; cutBySize crops to a ratio and scales.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {

    public enum CutShape {Rect}

    public interface OnYYCutListener {
        void result(boolean isSuccess, String info, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK();
    }

    /**
     * Keeps the central four fifths of the picture in each direction.
     */
    public void cut(String path, boolean keepFile, CutShape shape, OnYYCutListener listener) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "无法读取图片：" + path, null);
            return;
        }
        int width = Math.max(1, src.getWidth() * 4 / 5);
        int height = Math.max(1, src.getHeight() * 4 / 5);
        listener.result(true, width + "*" + height,
                Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2, width, height));
    }

    /**
     * Crops the centre of the picture to the width:height ratio and scales it to width x height.
     */
    public void cutBySize(String path, boolean keepFile, int width, int height, OnYYCutListener listener) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null || width <= 0 || height <= 0) {
            listener.result(false, "无法读取图片：" + path, null);
            return;
        }
        int cropWidth = src.getWidth();
        int cropHeight = src.getHeight();
        if ((long) cropWidth * height > (long) cropHeight * width) {
            cropWidth = (int) Math.max(1, (long) cropHeight * width / height);
        } else {
            cropHeight = (int) Math.max(1, (long) cropWidth * height / width);
        }
        Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - cropWidth) / 2, (src.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        listener.result(true, width + "*" + height, Bitmap.createScaledBitmap(crop, width, height, true));
    }
}
