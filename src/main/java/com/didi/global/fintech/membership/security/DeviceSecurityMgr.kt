/*
 * Watches how long the app stays in the background after a sign-in that asked for it
 * (enableBackgroundTimeout, seconds). Once the app comes back after more than that time, the
 * session token counts as no longer valid until clear() runs at sign-out. init hooks the
 * activity lifecycle of the application once.
 */
package com.didi.global.fintech.membership.security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

object DeviceSecurityMgr {
    val instance: DeviceSecurityMgr
        get() = this

    private var registered = false
    private var startedActivities = 0
    private var backgroundSince = 0L
    private var timeoutSeconds = -1L
    private var tokenExpired = false

    fun init(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0 && backgroundSince > 0 && timeoutSeconds >= 0 &&
                    SystemClock.elapsedRealtime() - backgroundSince > timeoutSeconds * 1000
                ) {
                    tokenExpired = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities <= 0) {
                    startedActivities = 0
                    backgroundSince = SystemClock.elapsedRealtime()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun enableBackgroundTimeout(seconds: Long) {
        timeoutSeconds = seconds
        tokenExpired = false
    }

    fun disableBackgroundTimeout() {
        timeoutSeconds = -1L
    }

    fun isTokenValid(): Boolean = !tokenExpired

    fun clear() {
        timeoutSeconds = -1L
        tokenExpired = false
        backgroundSince = 0L
    }
}
