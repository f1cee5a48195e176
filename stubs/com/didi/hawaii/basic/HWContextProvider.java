/*
 * Stand-in for HWContextProvider of the maker's map SDK (com.didi.hawaii.basic, not available):
 * the application context the map SDK keeps once a map is made, for its loaders and resources.
 */
package com.didi.hawaii.basic;

import android.content.Context;

public final class HWContextProvider {
    private static volatile Context context;

    private HWContextProvider() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    /** The kept context, or null before any map was made. */
    public static Context getContext() {
        return context;
    }
}
