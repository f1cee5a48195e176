/*
 * Holds the application context for the map business interface once init has been given one.
 */
package com.didi.mapbizinterface.common;

import android.content.Context;

public class CommonManager {
    private static final CommonManager INSTANCE = new CommonManager();

    private volatile Context appContext;

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
