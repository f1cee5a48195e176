/*
 * Turns process lifecycle ON_STOP and ON_START into ForegroundNotifier events. Each handler first
 * records the new state, then calls every registered listener in the order listeners() returns
 * them.
 */
package com.didichuxing.pkg.download.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PkgLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        // 1 marks the app as in the background
        ForegroundNotifier.setState(1)
        // Listeners run after the state is set, so any listener that reads it sees background.
        for (listener in ForegroundNotifier.listeners()) {
            listener.onBackground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        // 0 marks the app as in the foreground
        ForegroundNotifier.setState(0)
        for (listener in ForegroundNotifier.listeners()) {
            listener.onForeground()
        }
    }
}
