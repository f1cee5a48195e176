/*
 * Activity callbacks the wallet registers once per process (WalletCommonInitializer): keeps the
 * live activities in creation order, so the one on top can be found; an activity leaves the list
 * when it is destroyed.
 */
package com.didi.payment.base.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object WalletActivityLifecycle : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<WeakReference<Activity>>()

    /**
     * The most recently created activity that is still alive, or null.
     */
    @JvmStatic
    fun getTopActivity(): Activity? = synchronized(activities) {
        activities.lastOrNull { it.get() != null }?.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activities) {
            activities.add(WeakReference(activity))
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) {
            activities.removeAll { it.get() == null || it.get() === activity }
        }
    }
}
