package com.brabevel.photo.MyApp;

import android.app.Application;
import android.content.Context;

import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Bean.SQL.PictureBeanSqlUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * Opens the databases the screens use and gives the view library the context for its toasts.
 */
public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        DrawBeanSqlUtil.getInstance().initDbHelp(this);
        PictureBeanSqlUtil.getInstance().initDbHelp(this);
        YYSDK.getInstance().init(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
