/*
 * Keeps one static switch that init sets. It is forced on when LogcatGuard.isGuarded accepts the
 * context; otherwise it is read from the global_driver_app_logcat_filter toggle, which defaults to
 * false.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.Context;

class LogcatFilter {

    private static boolean logcatFilterEnabled;


    static void init(Context context) {
        if (LogcatGuard.isGuarded(context)) {
            logcatFilterEnabled = true;
            return;
        }
        com.didichuxing.apollo.sdk.k apolloToggle = com.didichuxing.apollo.sdk.a_2.g("global_driver_app_logcat_filter", false);
        logcatFilterEnabled = apolloToggle.a();
    }

    /**
     * Returns false until init has run.
     */
    public static boolean isLogcatFilterEnabled() {
        return logcatFilterEnabled;
    }

}
