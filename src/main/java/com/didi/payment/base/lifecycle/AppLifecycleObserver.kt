/*
 * Runs every ApplicationInitializer service found through UrlRouter at lifecycle events: trackers
 * on create, SDKs on start and plugins on pause. The service list is loaded once, when the
 * companion object is first used, and all instances share it.
 */
package com.didi.payment.base.lifecycle

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.support.ApplicationInitializer
import router.UrlRouter

class AppLifecycleObserver constructor(val context: Application) : LifecycleObserver {

    companion object {
        private val appLifecycleListeners: List<ApplicationInitializer> =
            UrlRouter.buildService(ApplicationInitializer::class.java).getAllService()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        appLifecycleListeners.forEach {
            it.initTracker(context)
        }
    }

    /**
     * Unlike ON_CREATE, a pause can happen many times, so initPlugins runs again on each one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        appLifecycleListeners.forEach {
            it.initPlugins(context)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        appLifecycleListeners.forEach {
            it.initSdk(context)
        }
    }
}
