/*
 * Stores the application Context in a static field during onCreate so that getContext() can hand
 * it out anywhere; before onCreate runs, getContext() returns null.
 */
package com.yuntian.commom;

import android.app.Application;
import android.content.Context;

/**
 * 公共库的 Application 基类，保存全局 Context
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
