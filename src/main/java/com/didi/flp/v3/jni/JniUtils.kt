/*
 * Bridges Kotlin to a native location-fusion library: the object's initializer loads the shared
 * library on first access, and every external method forwards sensor, GNSS, Wi-Fi, route, tunnel
 * and order data into native code or queries results back. Every entry point is @Synchronized on
 * the single object, so calls from different threads are serialized and never enter native code at
 * the same time. @Keep preserves these names so the JNI symbols the native library registers still
 * match after shrinking.
 */
package com.didi.flp.v3.jni

import android.location.Location
import androidx.annotation.Keep
import app.track3.EventTracker
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * @Title: JniUtils
 * @Package com.didi.flp.v3.jni
 **/
@Keep
object JniUtils {

    /**
     * Runs once, the first time the object is touched, so the library is loaded before any
     * external method can be resolved.
     */
    init {
        try {
            System.loadLibrary("didi_loc_flp_v3")
            LogHelper.logInfo("loadLibrary didi_loc_flp_v3 success")
        } catch (e: Throwable) {
            LogHelper.logInfo("loadLibrary didi_loc_flp_v3 fail")
            // Reports a fixed error code to the tracker so a failed load shows up outside the log.
            EventTracker.trackVdrError(-99)
        }
    }

    /**
     * The feature switches and condition code are handed to native code unchanged; nothing here
     * validates or stores them.
     */
    @Keep
    @Synchronized
    external fun initWrapper(
        deviceConditionCode: Int,
        deviceEnableLog: Boolean,
        deviceEnableVdrData: Boolean,
        deviceEnableDrift: Boolean,
        deviceEnableGSimuLevel: Int,
        deviceEnableTunnel: Boolean,
        deviceEnableExtraData: Boolean
    )

    @Keep
    @Synchronized
    external fun startVDR()

    @Keep
    @Synchronized
    external fun updateOrientation(azimuth: Float, pitch: Float, roll: Float, timeMS: Long)

    /**
     * Both a millisecond time and elapsedRealtimeNanos are sent, giving native code two clocks for
     * each sample.
     */
    @Keep
    @Synchronized
    external fun updateAcceleration(
        values: FloatArray,
        timeMS: Long,
        elapsedRealtimeNanos: Long
    )

    @Keep
    @Synchronized
    external fun updateGyroscope(
        values: FloatArray,
        timeMS: Long,
        elapsedRealtimeNanos: Long
    )

    /**
     * Same sample as updateAcceleration but passed as three floats, so callers need not allocate
     * an array per reading.
     */
    @Keep
    @Synchronized
    external fun updateAccelerationV3(
        x: Float,
        y: Float,
        z: Float,
        timeMS: Long,
        elapsedRealtimeNanos: Long
    )

    @Keep
    @Synchronized
    external fun updateGyroscopeV3(
        x: Float,
        y: Float,
        z: Float,
        timeMS: Long,
        elapsedRealtimeNanos: Long
    )

    @Keep
    @Synchronized
    external fun updateGps(locValue: Location, isMockLoc: Boolean)

    /**
     * Carries a GNSS fix as plain primitives, so native code receives it without a Location
     * object.
     */
    @Keep
    @Synchronized
    external fun updateGpsV2(
        millisSinceGpsEpoch: Long,
        latDegrees: Double,
        lngDegrees: Double,
        alt: Double,
        speedMetersPerSecond: Float,
        bearingDegrees: Float,
        accuracyMeters: Float,
        accuracyHorizontal: Float,
        accuracyVertical: Float,
        accuracySpeed: Float,
        accuracyBearing: Int
    )

    @Keep
    @Synchronized
    external fun isEnableTraceByLinks(labelLinks: String): Boolean

    @Keep
    @Synchronized
    external fun updateWifiLocation(wifiLoc: DidiWifiLocation)

    @Keep
    @Synchronized
    external fun updateWifiLocationForDrift(wifiLoc: DidiWifiLocation)

    @Keep
    @Synchronized
    external fun stopVDR()

    /**
     * routeCallbackTimeStamp defaults to 1 at the Kotlin call site; native code always receives an
     * explicit value.
     */
    @Keep
    @Synchronized
    external fun getNavName(currentTimeStamp: Long, routeCallbackTimeStamp: Int = 1): String

    /**
     * Takes the same fix fields as updateGpsV2 plus shouldMm and returns native code's Int verdict
     * for that fix.
     */
    @Keep
    @Synchronized
    external fun isDriftGps(
        millisSinceGpsEpoch: Long,
        latDegrees: Double,
        lngDegrees: Double,
        alt: Double,
        speedMetersPerSecond: Float,
        bearingDegrees: Float,
        accuracyMeters: Float,
        accuracyHorizontal: Float,
        accuracyVertical: Float,
        accuracySpeed: Float,
        shouldMm: Int
    ): Int

    @Keep
    @Synchronized
    external fun setNaviStop(stopType: Int)

    @Keep
    @Synchronized
    external fun lostESKF()

    @Keep
    @Synchronized
    external fun setOrderId(orderType: Int, strOrderId: String)

    @Keep
    @Synchronized
    external fun setDeviceModel(modelJson: String)

    @Keep
    @Synchronized
    external fun setOrderStage(scene: Int)

    @Keep
    @Synchronized
    external fun startDriftModel(strOrderId: String, currentTimeStamp: String)

    @Keep
    @Synchronized
    external fun stopDriftModel()

    @Keep
    @Synchronized
    external fun setLogger(enable: Boolean)

    @Keep
    @Synchronized
    external fun setEphFilePath(path: String)

    @Keep
    @Synchronized
    external fun setGNSSMeasurements(gnssMeasurements: String)

	@Keep
	@Synchronized
	external fun updateTunnelFlag(tunnelFlag: Int)

	/**
	 * routeIds is nullable, so callers may pass null rather than an empty array.
	 */
	@Keep
	@Synchronized
	external fun updateRouteIds(routeIds: LongArray?, timeStamp: Long)

    /**
     * Length is passed separately from the nullable byte array, letting callers send only a prefix
     * of a buffer.
     */
    @Keep
    @Synchronized
    external fun updateRgBytes(rgBytes: ByteArray?, length: Int)

    @Keep
    @Synchronized
    external fun updateRTDData(
        timeStamp: Long,
        rtdMessage: String,
        latitude: Double,
        longitude: Double,
        altitude: Double
    )
}
