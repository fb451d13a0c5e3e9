// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): one progress dialog at a time.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {

    public enum DialogType {CENTER}

    private static ProgressDialog sDialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        hidden();
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage(text);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
