/*
 * Starts the driver SDK's deferred start-up once the launch page has shown its guide: initialize
 * runs the start-up jobs of the Activity phase through InitManager (as the SDK's own launch page
 * does) the first time it is called; hasInitialized tells whether that happened.
 */
package com.didichuxing.driver.sdk.util

import com.didiglobal.driver.core.init.InitManager

object DriverSdkUtils {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun hasInitialized(): Boolean = initialized

    @JvmStatic
    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        InitManager.getInstance().start()
    }
}
