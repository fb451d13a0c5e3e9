// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), which no registry serves:
// answers true when the permission is held; else shows the tip, asks the system for it and answers false.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class YYPerUtils {

    public static void camera(Context context, String tip, OnPerListener listener) {
        ask(context, tip, Manifest.permission.CAMERA, listener);
    }

    public static void sd(Context context, String tip, OnPerListener listener) {
        ask(context, tip, Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
    }

    private static void ask(Context context, String tip, String permission, OnPerListener listener) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
            return;
        }
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
        }
        listener.result(false, permission);
    }
}
