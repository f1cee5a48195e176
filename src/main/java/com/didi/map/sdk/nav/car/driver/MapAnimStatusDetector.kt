/*
 * Attaches a camera listener and a gesture listener to the given map and records camera samples in
 * the same last/current scheme as EventReporter. It implements only MapAnimListenerBinder, so it
 * offers no isChanged query. A null map makes registration a no-op.
 */
package com.didi.map.sdk.nav.car.driver

import com.didi.common.map.d_2
import com.didi.common.map.model.b_2

class MapAnimStatusDetector(private val map: d_2?): MapAnimListenerBinder {

    private val tag = "MapAnimStatusDetector"

    private var stable = true
    /**
     * -1f marks that no camera callback has arrived yet.
     */
    private var lastTilt = -1f
    private var lastBearing = -1f
    private var lastZoom = -1f
    private var curTilt = -1f
    private var curBearing = -1f
    private var curZoom = -1f
    private val zoomThreshold = 10
    private val bearingThreshold = 1
    private val tiltThreshold = 0.01

    private val cameraListener = object : l2.b_2 {
        override fun a(camera: b_2?) {
            val zoom = if (camera == null) null else camera.c
            val bearing = camera?.d
            val tilt = camera?.e
            camera?.let {
                // The first non-null camera seeds both last and current; later callbacks update
                // only current, and a null camera is ignored.
                if (lastTilt == -1f || lastBearing == -1f || lastZoom == -1f) {
                    lastTilt = it.e
                    lastBearing = it.d
                    lastZoom = it.c.toFloat()
                }
                curTilt = it.e
                curBearing = it.d
                curZoom = it.c.toFloat()
            }
        }

    }

    private val gestureListener = object : l2.j {
        override fun onDoubleTap(x: Float, y: Float) = false

        override fun onScroll(distanceX: Float, distanceY: Float) = false

        override fun onFling(velocityX: Float, velocityY: Float) = false

        override fun onLongPress(x: Float, y: Float) = false

        override fun onDown(x: Float, y: Float) = false

        override fun onUp(x: Float, y: Float) = false

        // The only gesture callback with an effect; the rest return false.
        override fun onMapStable() {
            stable = true
        }
    }



    override fun unregisterListeners() {
        // Removal passes the same listener objects that registerListeners added, which is why they
        // are held in fields.
        map?.D(cameraListener)
        map?.F(gestureListener)
    }

    override fun registerListeners() {
        map?.f(cameraListener)
        map?.i(gestureListener)
    }

}
