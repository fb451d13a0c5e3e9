// Stand-in for the maker's colour picker (com.brabevel.yycolorpickerlibrary), which no registry serves:
// a dialog of the usual ID-photo backgrounds with the current one marked.
package com.brabevel.yycolorpickerlibrary.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class YYColorPickerSDK {

    public interface OnColorListener {
        void result(int color, String hex);
    }

    private static final String[] NAMES = {"白色", "蓝色", "红色", "浅灰"};
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF438EDB, 0xFFD9001B, 0xFFDDDDDD};
    private static final YYColorPickerSDK ourInstance = new YYColorPickerSDK();

    public static YYColorPickerSDK getInstance() {
        return ourInstance;
    }

    public void choseColor(Activity activity, int currentColor, boolean cancelable, final OnColorListener listener) {
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == currentColor) checked = i;
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择背景色")
                .setCancelable(cancelable)
                .setSingleChoiceItems(NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.result(COLORS[which], String.format("#%06X", COLORS[which] & 0xFFFFFF));
                    }
                })
                .show();
    }
}
