/*
 * Stand-in for IMContextInfoHelper of the maker's IM library (absent): the application context the
 * IM module runs with (handed over when IMEngine is first created) and the module-wide default
 * custom-resource builder, which this host never registers (null: a business's own builder or
 * IMCustomResBuilder.EMPTY is used). The notification banner and the do-not-disturb helper are
 * enabled (no setting turns them off). The user id is the session's; the app id is the package name.
 */
package com.didi.beatles.im;

import android.content.Context;

import com.didi.beatles.im.access.style.custom.IMCustomResBuilder;

public final class IMContextInfoHelper {

    private static volatile Context context;

    private IMContextInfoHelper() {
    }

    public static void init(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isBannerEnabled() {
        return true;
    }

    /** The logged-in user's id (the session's). */
    public static String getUid() {
        return IMAppContextHolder.getUid();
    }

    /** The IM app id: the application's package name. */
    public static String getAppId() {
        return context != null ? context.getPackageName() : null;
    }

    public static boolean isForbidHelperEnabled() {
        return true;
    }

    public static IMCustomResBuilder getDefaultCustomResBuilder() {
        return null;
    }
}
