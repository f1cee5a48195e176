/*
 * Stores the application context of any given context; a null argument throws.
 */
package com.didi.sdk.push;

import android.content.Context;

class AppContextHolder {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
