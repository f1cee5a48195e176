/*
 * Appends timestamped speed samples to one process-wide list, but only while
 * DriverAnimConfig.isEnabled is true.
 */
package com.didi.map.sdk.nav.car.driver

import com.google.gson.Gson

object SpeedRecorder {

    private var samples = ArrayList<SpeedSample>()
    private val gson = Gson()

    fun recordSpeed(speed: Double) {
        if (!DriverAnimConfig.isEnabled) {
            return
        }
        val speedSample = SpeedSample()
        speedSample.time = System.currentTimeMillis()
        // The Double speed is narrowed to Float when stored.
        speedSample.speed = speed.toFloat()
        samples.add(speedSample)
    }

}
