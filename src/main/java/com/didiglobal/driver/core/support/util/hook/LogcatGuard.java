/*
 * Says whether logcat output stays guarded regardless of the remote toggle: it does in builds that
 * are not debuggable, where LogcatFilter then always filters.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;

final class LogcatGuard {

    private LogcatGuard() {
    }

    static boolean isGuarded(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
