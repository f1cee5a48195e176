/*
 * Stand-in for LocationConfigHolder of the maker's security data collector (absent): the bundle
 * identifier it reports is the app's package name.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class LocationConfigHolder {

    private LocationConfigHolder() {
    }

    public static String getBundleIdentifier(Context context) {
        return context != null ? context.getPackageName() : null;
    }
}
