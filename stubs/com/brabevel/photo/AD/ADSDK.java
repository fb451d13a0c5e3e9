// Stand-in for the ad service, which is not rebuilt here: it shows no ad and reports the ad finished.
package com.brabevel.photo.AD;

import android.content.Context;

public class ADSDK {

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }

    /** While true the screens show no ad entry. */
    public static boolean isCheck = false;
    /** Versions starting with "OP" show ads only from the app's first day on. */
    public static String nowCheckVersion = "OP1.0";
    /** Names this app; the privacy page's address holds it. */
    public static String appFlag = "idphoto";

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        listener.result(true);
    }
}
