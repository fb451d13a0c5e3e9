package com.brabevel.photo.Utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastTime;

    /**
     * A new id from the current time to the millisecond; a call in the same millisecond as the one
     * before takes the next millisecond, so no two ids are the same.
     */
    public static synchronized String createID() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(lastTime));
    }

    /**
     * Whole days since the app was first installed, 0 when that is unknown.
     */
    public static long getAPKTime(Context context) {
        try {
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (System.currentTimeMillis() - firstInstallTime) / (24L * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
