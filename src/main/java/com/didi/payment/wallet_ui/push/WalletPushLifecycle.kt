/*
 * Tracks the activity on top (the last one resumed) so that wallet pushes, toasts and channel
 * back-handlers can reach it. register hooks the application's activity callbacks once per
 * application.
 */
package com.didi.payment.wallet_ui.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

object WalletPushLifecycle : Application.ActivityLifecycleCallbacks {

    /** The application whose activities are followed (one per process on a device). */
    private var registeredTo: Application? = null

    private var topActivityReference: WeakReference<Activity>? = null

    @JvmStatic
    fun register(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (registeredTo === application) return
        application.registerActivityLifecycleCallbacks(this)
        registeredTo = application
        topActivityReference = null
    }

    @JvmStatic
    fun getTopActivityReference(): WeakReference<Activity>? = topActivityReference

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivityReference = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        topActivityReference = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivityReference?.get() === activity) {
            topActivityReference = null
        }
    }
}
