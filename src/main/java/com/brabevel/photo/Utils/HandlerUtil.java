/*
 * Posts the callback onto the main thread's queue after millis milliseconds, so it may be started
 * from any thread and runs on the UI thread.
 */
package com.brabevel.photo.Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back on the main thread after a delay.
 */
public class HandlerUtil {

    public interface OnTimeResult {
        void result(boolean status);
    }

    public static void start(long millis, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The status passed is always true.
                onTimeResult.result(true);
            }
        }, millis);
    }
}
