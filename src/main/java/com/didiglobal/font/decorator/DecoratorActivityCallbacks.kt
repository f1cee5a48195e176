/*
 * Installs the decorating layout factory on each activity as it is created and ignores every other
 * lifecycle event.
 */
package com.didiglobal.font.decorator

import android.app.Activity
import android.app.Application
import android.os.Bundle

class DecoratorActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This runs from within the activity's super.onCreate, so layouts set afterwards with
        // setContentView are inflated through the installed factory.
        DecoratorInstaller.install(activity)
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
