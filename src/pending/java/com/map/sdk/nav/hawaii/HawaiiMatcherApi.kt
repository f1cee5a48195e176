/*
 * Declares the contract that HawaiiMatcherV2 implements for route setup, location updates,
 * matching, yaw status and teardown. MatcherDefaults supplies fixed fallback answers, and the
 * implementing class forwards its extra methods to it, passing itself as caller.
 */
package com.map.sdk.nav.hawaii

import android.content.Context
import com.didi.common.map.model.LatLng
import com.fenrano.navigation.engine.core.INaviEventListener
import com.fenrano.navigation.jni.swig.SpeedIconInfo
import com.map.sdk.nav.libc.common.DMKEventPoint
import com.map.sdk.nav.libc.common.DMKGPSPoint
import com.map.sdk.nav.libc.common.DMKMapMatchABConfig
import com.map.sdk.nav.libc.common.DMKMapMatchConfig
import com.map.sdk.nav.libc.common.DMKMapMatchOpConfig
import com.map.sdk.nav.libc.common.DMKMatchResult
import com.map.sdk.nav.libc.common.DMKMockConfig
import com.map.sdk.nav.libc.common.GeoPoint
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint
import map.nav.MapMatcher
import java.math.BigInteger
import java.util.ArrayList

interface HawaiiMatcherApi {
     fun onCreate(context: Context?, listener: INaviEventListener?)

     fun setRouteInfos(routeInfos: ByteArray?)

    fun setRoutePoints(routePoints: Array<GeoPoint>?)

    //导航状态开始调用
    fun startNavi(start: LatLng?, end: LatLng?, mode: ByteArray?, errorType: Int, userPoint: RouteGuidanceGPSPoint?, routeId: Int, orderId: BigInteger?, callFrom: Int, replyType: Int, wayPoints: List<LatLng>?)

    fun updateLocation(locationPoint: RouteGuidanceGPSPoint?)

    fun matchResult(locationPoint: RouteGuidanceGPSPoint?, dmkMatchResult2: DMKMatchResult?): RouteGuidanceGPSPoint?

    fun destroy()

    fun setOrderInfo(orderId: String?, callFrom: Int)

    fun currentYawType(): Int

    fun getMatchStackingPointTime(): Int

    fun isOutWay(): Boolean

    fun getCurrentSpeedIconInfo(): SpeedIconInfo?

    fun setRoadBindExceptionCallback(marker: MapMatcher.MapMatcherMarker?)

    /**
     * Every default ignores its caller and config arguments and returns a constant: -1 for
     * distances, null for points, 0 for the event count, or does nothing.
     */
    object MatcherDefaults {
        fun clear(caller: HawaiiMatcherApi) {
        }

        // -1 is returned for every input, including a null point.
        fun distanceLeft(caller: HawaiiMatcherApi, point: RouteGuidanceGPSPoint?): Int = -1

        fun distanceLeft2(caller: HawaiiMatcherApi): Int = -1

        fun findClosetPointToRoute(caller: HawaiiMatcherApi, gpsPoint: DMKGPSPoint?, isAccordWithDirection: Boolean): RouteGuidanceGPSPoint? = null

        fun getCurGPSPoint(caller: HawaiiMatcherApi): DMKGPSPoint? = null

        fun getEventPointList(caller: HawaiiMatcherApi, eventPointList: ArrayList<DMKEventPoint>?) {}

        fun getEventPointSize(caller: HawaiiMatcherApi): Int = 0

        fun setMapMatchConfig(caller: HawaiiMatcherApi, config: DMKMapMatchConfig?) {
        }

        fun setMapMatchJumpPointConfig(caller: HawaiiMatcherApi, config: DMKMapMatchABConfig?) {
        }

        fun setMapMatchOpConfig(caller: HawaiiMatcherApi, config: DMKMapMatchOpConfig?) {
        }

        fun setMockConfig(caller: HawaiiMatcherApi, config: DMKMockConfig?) {
        }

        fun setRoadBindExceptionCallback2(caller: HawaiiMatcherApi, marker: MapMatcher.MapMatcherMarker?) {

        }
        // Routes back through the caller's own override with a null marker. In HawaiiMatcherV2
        // that override delegates to setRoadBindExceptionCallback2, whose body is empty, so the
        // whole chain ends without effect.
        fun setRoadBindExceptionCallback3(caller: HawaiiMatcherApi) {
            caller.setRoadBindExceptionCallback(null)
        }
    }
}
