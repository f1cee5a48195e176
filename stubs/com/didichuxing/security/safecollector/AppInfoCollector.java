/*
 * Stand-in for AppInfoCollector of the maker's security data collector (absent): the app's package
 * name, read from the context.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class AppInfoCollector {

    private AppInfoCollector() {
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : null;
    }
}
