/*
 * Forwards lifecycle events of the owner it is registered on to one MembershipLifecycle helper:
 * ON_CREATE starts the tracker, ON_START the SDK and ON_STOP the plugins, each given the same
 * Application.
 */
package com.didi.global.fintech.membership.lifecycle

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import membership.MembershipLifecycle

class MembershipLifecycleObserver(context: Application) : LifecycleObserver {

    companion object {
        /**
         * Kept in the companion object, so every observer instance shares this single helper.
         */
        private val sdkHelper = MembershipLifecycle()
    }

    private val context = context

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sdkHelper.initTracker(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sdkHelper.initSdk(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sdkHelper.initPlugins(context)
    }
}
