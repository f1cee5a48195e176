/*
 * Stand-in for the maker's context holder (renamed package startup, absent): it keeps the
 * application context that the SDKs read later.
 */
package startup;

import android.content.Context;

public final class ContextInitializer {
    private static Context appContext;

    private ContextInitializer() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
