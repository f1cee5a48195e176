/*
 * Checks that PkgLifecycleObserver, added to a LifecycleRegistry that the test drives by hand,
 * passes process start and stop on to ForegroundNotifier's listeners as foreground and then
 * background. The owner is an anonymous LifecycleOwner, so no activity is needed.
 */
package com.didichuxing.pkg.download.core

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PkgLifecycleObserverTest {

    @Test
    fun processStartAndStopReachTheDownloaderListeners() {
        val events = mutableListOf<String>()
        ForegroundNotifier.addListener(object : ForegroundNotifier.ForegroundListener {
            override fun onBackground() {
                events.add("background")
            }

            override fun onForeground() {
                events.add("foreground")
            }
        })
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The observer joins while the registry is still INITIALIZED, so no catch-up events fire
        // and only the two moves below are recorded.
        owner.registry.addObserver(PkgLifecycleObserver())

        // Moving to ON_START from INITIALIZED makes the registry dispatch ON_CREATE and then
        // ON_START to the observer.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        // Order matters: the list must hold exactly foreground, then background.
        assertEquals(listOf("foreground", "background"), events)
    }
}
