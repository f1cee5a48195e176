/*
 * Tells whether this app's process is visible to the user (foreground or visible importance),
 * which the login launch checks before it opens a page.
 */
package com.didi.global.fintech.membership.utils

import android.app.ActivityManager
import android.content.Context

fun Context.isAppVisible(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    return manager.runningAppProcesses?.any {
        it.processName == packageName &&
            it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    } == true
}
