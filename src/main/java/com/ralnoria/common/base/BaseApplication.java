package com.ralnoria.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for static access.
 */
public class BaseApplication extends Application {

    /**
     * This is null until onCreate runs, and it is only set when this class or a subclass is the
     * application.
     */
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
    }
}
