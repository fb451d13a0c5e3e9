/*
 * Makes an activity lay its content out under a transparent status bar, and pads chosen views down
 * by the bar's height so they stay visible below it. Call immersive on the activity, then
 * setPadding on each view that must not sit under the bar.
 */
package com.brabevel.photo.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets a screen draw under a transparent status bar and keeps chosen views below it.
 */
public class StateBarUtil {

    public static void immersive(Activity activity) {
        // The transparent bar colour exists only on Lollipop and later; older versions still get
        // the layout flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // These flags let content extend under the status bar while the bar's insets stay stable.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setPadding(Activity activity, View view) {
        // The height is looked up by resource name, so a missing entry gives an id of 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Padding is added to the existing top padding, so each call pushes the view down again by
        // the bar's height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
