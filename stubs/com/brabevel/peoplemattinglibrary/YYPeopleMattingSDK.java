// Stand-in for the maker's people-matting library (com.brabevel.peoplemattinglibrary), which no registry
// serves: the background, the pixels joined to the picture's edge that are close to the corner's colour,
// becomes the given colour; the person stays.
package com.brabevel.peoplemattinglibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

public class YYPeopleMattingSDK {

    public interface OnMattingResult {
        void result(boolean isSuccess, float progress, Bitmap bitmap, String info);
    }

    private static final int TOLERANCE = 48;
    private static final YYPeopleMattingSDK ourInstance = new YYPeopleMattingSDK();

    public static YYPeopleMattingSDK getInstance() {
        return ourInstance;
    }

    public void startMattingByColor(Activity activity, Bitmap bitmap, int color, OnMattingResult listener) {
        if (bitmap == null) {
            listener.result(false, 0f, null, "没有图片");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        boolean[] seen = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int tail = 0;
        for (int x = 0; x < width; x++) {
            tail = offer(pixels, seen, queue, tail, x, background);
            tail = offer(pixels, seen, queue, tail, (height - 1) * width + x, background);
        }
        for (int y = 0; y < height; y++) {
            tail = offer(pixels, seen, queue, tail, y * width, background);
            tail = offer(pixels, seen, queue, tail, y * width + width - 1, background);
        }
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            int x = i % width;
            if (x > 0) tail = offer(pixels, seen, queue, tail, i - 1, background);
            if (x < width - 1) tail = offer(pixels, seen, queue, tail, i + 1, background);
            if (i >= width) tail = offer(pixels, seen, queue, tail, i - width, background);
            if (i + width < pixels.length) tail = offer(pixels, seen, queue, tail, i + width, background);
        }
        for (int head = 0; head < tail; head++) {
            pixels[queue[head]] = color;
        }
        listener.result(true, 1f, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888),
                tail + " 个背景像素已换色");
    }

    private static int offer(int[] pixels, boolean[] seen, int[] queue, int tail, int i, int background) {
        if (seen[i]) return tail;
        int p = pixels[i];
        if (Math.abs(Color.red(p) - Color.red(background)) > TOLERANCE
                || Math.abs(Color.green(p) - Color.green(background)) > TOLERANCE
                || Math.abs(Color.blue(p) - Color.blue(background)) > TOLERANCE) {
            return tail;
        }
        seen[i] = true;
        queue[tail] = i;
        return tail + 1;
    }
}
