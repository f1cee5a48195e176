package app.config3;

import android.content.Context;

/**
 * Holds the ConfigBundle the login service sets up for web pages, and whether they are enabled:
 * the login service turns them off while an OAuth login is pending or failed, and on again once
 * it succeeds.
 */
public final class ContextHelper {

    private static volatile ConfigBundle bundle;
    private static volatile boolean enabled = true;

    private ContextHelper() {
    }

    public static void init(Context context, ConfigBundle configBundle) {
        bundle = configBundle;
    }

    public static void setEnabled(Context context, boolean value) {
        enabled = value;
    }
}
