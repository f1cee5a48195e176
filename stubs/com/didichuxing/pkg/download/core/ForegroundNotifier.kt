/*
 * Stand-in for the package downloader SDK's foreground tracker (ForegroundNotifier, the maker's
 * SDK, not served by any registry): holds the app state (0 foreground, 1 background) and the
 * listeners; start() counts started activities of the host environment's application and turns the first
 * start and the last stop into PkgLifecycleObserver's foreground and background events.
 */
package com.didichuxing.pkg.download.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.download.DownloadEnvironment
import com.didichuxing.foundation.spi.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

object ForegroundNotifier {
    interface ForegroundListener {
        fun onBackground()
        fun onForeground()
    }

    private val listeners = CopyOnWriteArrayList<ForegroundListener>()
    @Volatile
    private var state = 0
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        val app = ServiceLoader.create(DownloadEnvironment::class.java).getProvider()?.getApplication() ?: return
        started = true
        val observer = PkgLifecycleObserver()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var startedCount = 0
            override fun onActivityStarted(activity: Activity) {
                if (startedCount++ == 0) observer.onForeground()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedCount == 0) observer.onBackground()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    fun listeners(): List<ForegroundListener> = listeners

    fun setState(state: Int) {
        this.state = state
    }
}
