/*
 * Starts an activity of the given class with a plain explicit intent, built on the given context.
 */
package com.brabevel.photo.Utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
