/*
 * Forwards sensor, GNSS, navigation and order data to JniUtils and to VDRDataManager. Every JNI
 * call is posted to the handler from getVDRHandler(), so native updates run in posting order on
 * that handler's thread. VDRDataManager is updated right away on the caller's thread. Because of
 * this, the two sinks can see the same sample at different times.
 */
package com.didi.flp.v3

import android.os.SystemClock
import app.context.AppContextHolder
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.LocationExtInfo
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.GnssMeasurementsListener
import com.didi.vdr.TraceSensorData.TraceManager
import com.didi.vdr.VDRDataManager
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.security.safecollector.DeviceInfoCollector
import com.didichuxing.bigdata.dp.locsdk.LocationProvider

/**
 * 1. 数据汇总到JNI
 * 2. 仅限在V3框架使用
 */
object LocationDataCenter {

  /**
   * Lazily built, so unregisterVdrListener always passes this same single instance to
   * removeListener.
   */
  private val mVDRSensorListenerV3 by lazy {
    object : SensorCollector.SensorDataListener {
      override fun onAcceleration(
        x: Float, y: Float, z: Float, timestamp: Long, eventTimestamp: Long
      ) {
        getVDRHandler().post {
          JniUtils.updateAccelerationV3(x, y, z, timestamp, eventTimestamp)
        }
        // The int argument tags the sensor kind: 0 here, 1 for gyroscope, 3, 5 and 2 in the
        // callbacks below.
        VDRDataManager.getInstance().updateSensorData(x, y, z, 0, timestamp)
      }

      override fun onGyroscope(x: Float, y: Float, z: Float, timestamp: Long, eventTimestamp: Long) {
        getVDRHandler().post {
          JniUtils.updateGyroscopeV3(x, y, z, timestamp, eventTimestamp)
        }
        VDRDataManager.getInstance().updateSensorData(x, y, z, 1, timestamp)
      }

      /**
       * This reading and the type-2 reading go only to VDRDataManager and never reach JNI.
       */
      override fun onMagnetic(x: Float, y: Float, z: Float, timestamp: Long) {
        VDRDataManager.getInstance().updateSensorData(x, y, z, 3, timestamp)
      }

      override fun onOrientation(x: Float, y: Float, z: Float, timestamp: Long) {
        getVDRHandler().post {
          JniUtils.updateOrientation(x, y, z, timestamp)
        }
        VDRDataManager.getInstance().updateSensorData(x, y, z, 5, timestamp)
      }

      override fun onPressure(x: Float, y: Float, z: Float, timestamp: Long) {
        VDRDataManager.getInstance().updateSensorData(x, y, z, 2, timestamp)
      }
    }
  }


  private val gnssMeasurementsListener by lazy {
    object : GnssMeasurementsListener {
      override fun onGnssMeasurements(measurements: String?) {
        getVDRHandler().post {
          // The null check runs inside the posted task, so a null payload still costs one queued
          // no-op.
          if (measurements != null) {
            JniUtils.setGNSSMeasurements(measurements)
          }
        }
      }
    }
  }

  fun updateDeviceModel() {
    getVDRHandler().post {
      // The model is read on the handler thread. A null model reaches JNI as an empty string.
      val str = DeviceInfoCollector.getModel()
      com.didi.flp.v3.jni.JniUtils.setDeviceModel(str ?: "")
    }
  }

  fun setNaviStop(naviStop: Int) {
    getVDRHandler().post {
      JniUtils.setNaviStop(naviStop)
    }
  }

  fun setOrderId(type: Int, orderId: String) {
    getVDRHandler().post {
      JniUtils.setOrderId(type, orderId)
    }
  }


  fun updateRgBytes(data: ByteArray) {
    getVDRHandler().post {
      JniUtils.updateRgBytes(data, data.size)
    }
    // Navigation bytes go with an empty route-id array and a timestamp of -1. updateRouteIds sends
    // the opposite shape.
    VDRDataManager.getInstance().updateNaviData(data, LongArray(0), -1)
  }

  fun updateGps(location: DLocation?, t0: Int) {
    if (location == null) {
      return
    }

    // The conversion and the time rewrite below are applied to checker, not to the location object
    // that was passed in.
    val checker = location.copy()
    if (!ApolloProxy.getInstance().getGnssExperiment().skipGcj02Convert) {
      checker.toGCJ02()
    }

    getVDRHandler().post {
      val locTime = checker.time
      // Shift the fix time by its age; fall back to now when the age is invalid or over an hour
      val elapsedRealtimeMs =
        checker.elapsedRealtimeMs - SystemClock.elapsedRealtime()
      if (checker.elapsedRealtimeMs >= 0 && Math.abs(elapsedRealtimeMs) <= 3600000L) {
        checker.time = System.currentTimeMillis() + elapsedRealtimeMs
      } else {
        checker.time = System.currentTimeMillis()
      }

      JniUtils.updateGpsV2(
        checker.time,
        checker.longitude,
        checker.latitude,
        checker.altitude,
        checker.speed,
        checker.bearing,
        checker.accuracy,
        checker.verticalAccuracyMeters,
        checker.bearingAccuracyDegrees,
        checker.speedAccuracyMetersPerSecond,
        t0
      )

      LocationExtInfo.logDebug("[updateGpsToJNI] => $locTime,${checker.time}" +
          ",${checker.longitude},${checker.latitude},${checker.altitude}" + ",${checker.accuracy}," +
          "${checker.bearing},${checker.speed},${checker.provider},$t0")
    }
  }

  fun updateRouteIds(routeIds: LongArray?, timestamp: Long) {
    getVDRHandler().post {
      JniUtils.updateRouteIds(routeIds, timestamp)
      val instance = ApolloProxy.getInstance()
      val traceLinkIds = instance.getTraceLinkIds()
      // Tracing starts only when the native check accepts the configured link ids. It runs after
      // updateRouteIds, so the new route is already set.
      if (JniUtils.isEnableTraceByLinks(traceLinkIds)) {
        LocationProvider.getInstance(AppContextHolder.appContext).startTrace(3600L)
        TraceManager.getInstance().addScene(8)
      } else {
        LogHelper.logInfo("isEnableTraceByLinks = false")
      }
    }
    // Route ids go with an empty byte array, mirroring updateRgBytes.
    VDRDataManager.getInstance().updateNaviData(ByteArray(0), routeIds, timestamp)
  }

  fun registerGnssListener() {
    // When the experiment flag is off, no listener is set and measurements never reach JNI from
    // this object.
    if (ApolloProxy.getInstance().getGnssExperiment().enableGnssMeasurements) {
      VDRDataManager.getInstance().setGnssMeasurementsListener(gnssMeasurementsListener)
    }
  }


  fun unregisterVdrListener() {
    SensorCollector.getInstance().removeListener(mVDRSensorListenerV3)
  }
}
