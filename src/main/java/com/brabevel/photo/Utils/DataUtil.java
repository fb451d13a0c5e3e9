package com.brabevel.photo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevel.photo.Card.SizeEnum;

/**
 * The chosen background colour and photo size, kept across screens and restarts.
 */
public class DataUtil {

    private static final String NAME = "DataUtil";
    private static final String BG_COLOR = "bgColor";
    private static final String PHOTO_SIZE = "photoSize";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Blue when none is chosen yet.
     */
    public static int getBgColor(Context context) {
        return getSp(context).getInt(BG_COLOR, 0xFF438EDB);
    }

    public static void setBgColor(Context context, int color) {
        getSp(context).edit().putInt(BG_COLOR, color).apply();
    }

    /**
     * 一寸 when none is chosen yet.
     */
    public static SizeEnum getPhotoSize(Context context) {
        return SizeEnum.valueOf(getSp(context).getString(PHOTO_SIZE, SizeEnum.ONE_INCH.name()));
    }

    public static void setPhotoSize(Context context, SizeEnum sizeEnum) {
        getSp(context).edit().putString(PHOTO_SIZE, sizeEnum.name()).apply();
    }
}
