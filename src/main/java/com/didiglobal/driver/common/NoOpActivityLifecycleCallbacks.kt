/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so subclasses
 * override only the events they need, as DarkModeManager does for onActivityDestroyed.
 */
package com.didiglobal.driver.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Open so anonymous subclasses can pass it straight to registerActivityLifecycleCallbacks.
 */
open class NoOpActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
