/*
 * Detects camera movement between polls for AnimStatusDetector callers. The camera listener stores
 * each callback's values as the current sample and seeds the last sample on the first one.
 * isChanged compares current against last with fixed thresholds, then makes current the new last.
 * registerListeners must run before polling gives real answers.
 */
package com.didi.map.sdk.nav.car.driver

import android.graphics.PointF
import com.didi.map.outer.map.DidiMap
import com.didi.map.outer.map.DidiMapExt
import com.didi.map.outer.model.CameraPosition
import com.didi.map.outer.model.m_2
import kotlin.math.abs

class EventReporter(private val mapExt: DidiMapExt?) : AnimStatusDetector {

    private val tag = "HaMapAnimStatusDetector"

    private var stable = true
    /**
     * -1f means no camera callback yet; both the listener and checkChange test for it.
     */
    private var lastZoom = -1f
    private var lastBearing = -1f
    private var lastTilt = -1f
    private var curZoom = -1f
    private var curBearing = -1f
    private var curTilt = -1f

    /**
     * A change counts only when the difference strictly exceeds its threshold: bearing 10 to 11
     * differs by 1 and is not a change, 10 to 11.5 is.
     */
    private val zoomThreshold = 10
    private val bearingThreshold = 1
    private val tiltThreshold = 0.01


    private val cameraListener = object : DidiMap.d_2 {
        override fun a(cp: CameraPosition?) {
            val zoom = cp?.h0
            val bearing = cp?.t0
            val tilt = cp?.b1
            cp?.let {
                // Seeding last with the same values as current makes the first comparison after
                // the first callback return false.
                if (lastZoom == -1f || lastBearing == -1f || lastTilt == -1f) {
                    lastZoom = it.b1
                    lastBearing = it.t0
                    lastTilt = it.h0
                }
                curZoom = it.b1
                curBearing = it.t0
                curTilt = it.h0
            }
        }

    }

    private val gestureListener = object : m_2 {
        // Every gesture callback does nothing and returns false; only onMapStable changes state.
        override fun onSingleTap(x: Float, y: Float) = false
        override fun onDoubleTap(x: Float, y: Float) = false
        override fun onScroll(distanceX: Float, distanceY: Float) = false
        override fun onFling(velocityX: Float, velocityY: Float) = false
        override fun onLongPress(x: Float, y: Float) = false
        override fun onDown(x: Float, y: Float) = false
        override fun onUp(x: Float, y: Float) = false
        override fun d(x: Float, y: Float) = false
        override fun h(x: Float, y: Float) = false
        override fun a(x: Float, y: Float) = false
        override fun c(distanceX: Float) = false
        override fun e() = false
        override fun g(pot1: PointF, pot2: PointF, distance: Float) = false
        override fun f(pot1: PointF, pot2: PointF, preDistance: Double, currentDistance: Double) = false
        override fun onMapStable() {
            stable = true
        }

        override fun j() = false
        override fun b(offsetX: Float, offsetY: Float) = false
        override fun i(x: Float, y: Float) = false

    }


    private fun checkChange(): Boolean {
        // Before any camera sample arrives it reports a change.
        if (curZoom == -1f || curBearing == -1f || curTilt == -1f) {
            return true
        }
        if (abs(curZoom - lastZoom) > zoomThreshold
                || abs(curBearing - lastBearing) > bearingThreshold
                || abs(curTilt - lastTilt) > tiltThreshold
        ) {
            saveLast()
            return true
        }
        // Both branches save the snapshot, so slow drift goes unreported: bearing moving 0.6
        // between polls never exceeds 1, however far it turns overall.
        saveLast()
        return false
    }

    private fun saveLast() {
        lastZoom = curZoom
        lastBearing = curBearing
        lastTilt = curTilt
    }

    override fun unregisterListeners() {
        // A null mapExt makes register and unregister no-ops; removal passes the same listener
        // objects that were added.
        mapExt?.A(cameraListener)
        mapExt?.k(gestureListener)
    }

    override fun registerListeners() {
        mapExt?.v(cameraListener)
        mapExt?.addMapAllGestureListener(gestureListener)
    }

    /**
     * Has a side effect: with no camera callback between two calls, the second returns false.
     */
    override fun isChanged(): Boolean = checkChange()

}
