// Stand-in for the skin-smoothing library (com.amnix.skinsmoothness), which no registry serves:
// a box blur blended into the picture by the level, 0 to 100.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;
import android.graphics.Color;

public class YYSkinSDK {

    public interface OnBitmapResult {
        void result(Bitmap bitmap);
    }

    private static final YYSkinSDK ourInstance = new YYSkinSDK();
    private int[] mPixels;

    public static YYSkinSDK getInstance() {
        return ourInstance;
    }

    public void start(Bitmap src, int level, OnBitmapResult listener) {
        if (src == null) {
            listener.result(null);
            return;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        mPixels = new int[width * height];
        src.getPixels(mPixels, 0, width, 0, 0, width, height);
        int radius = Math.max(1, Math.min(width, height) / 50);
        int[] blur = blur(blur(mPixels, width, height, radius, 1, width), height, width, radius, width, 1);
        float amount = Math.max(0, Math.min(100, level)) / 100f;
        for (int i = 0; i < mPixels.length; i++) {
            int p = mPixels[i];
            int b = blur[i];
            mPixels[i] = Color.argb(Color.alpha(p),
                    Math.round(Color.red(p) + (Color.red(b) - Color.red(p)) * amount),
                    Math.round(Color.green(p) + (Color.green(b) - Color.green(p)) * amount),
                    Math.round(Color.blue(p) + (Color.blue(b) - Color.blue(p)) * amount));
        }
        listener.result(Bitmap.createBitmap(mPixels, width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * One pass of a box blur along lines of length len (step apart), lines lineStep apart.
     */
    private static int[] blur(int[] in, int len, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int k = 0; k < len; k++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, k - radius); j <= Math.min(len - 1, k + radius); j++) {
                    int p = in[start + j * step];
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    n++;
                }
                out[start + k * step] = Color.argb(Color.alpha(in[start + k * step]), r / n, g / n, b / n);
            }
        }
        return out;
    }

    public void destory() {
        mPixels = null;
    }
}
