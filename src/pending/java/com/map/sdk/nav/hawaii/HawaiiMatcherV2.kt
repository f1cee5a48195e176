/*
 * Wraps a native map matcher and snaps raw GPS fixes onto the current route, using one of two
 * backends chosen by MapTypeChecker.isFenmeZaEnabled(). When that check is false, a native
 * handle from NaviBusinessBridge receives the route and performs each match synchronously. When it
 * is true, an INaviEngine built in onCreate receives locations through updateLocation, and
 * matchResult reads back the engine's latest match point. Both paths share isInitialized,
 * routeIsMatch, currentYawType and isYaw. In practice the order is construct, then onCreate,
 * setRouteInfos, setRoutePoints, startNavi, then repeated updateLocation and matchResult calls,
 * and destroy at the end. The companion object converts between degrees and Hawaii plane
 * coordinates in both directions.
 */
package com.map.sdk.nav.hawaii

import android.content.Context
import androidx.annotation.Keep
import app.fenmeza.MapTypeChecker
import com.didi.common.map.model.LatLng
import com.didi.common.map.util.DLog
import com.fenrano.navigation.base.location.INaviPoi
import com.fenrano.navigation.ctx.NaviContextFactory
import com.fenrano.navigation.engine.NaviEngineFactory
import com.fenrano.navigation.engine.core.INaviEngine
import com.fenrano.navigation.engine.core.INaviEventListener
import com.fenrano.navigation.jni.sub.NaviPoiListNative
import com.fenrano.navigation.jni.sub.NaviPoiNative
import com.fenrano.navigation.jni.swig.NaviBusinessBridge
import com.fenrano.navigation.jni.swig.RGGPSPoint_t
import com.fenrano.navigation.jni.swig.RGGeoPoint_t
import com.fenrano.navigation.jni.swig.RGGeoPoint_tArray
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t
import com.fenrano.navigation.jni.swig.SWIGTYPE_p_ng_handle
import com.fenrano.navigation.jni.swig.SpeedIconInfo
import com.fenrano.navigation.simple.SimpleLatlng
import com.fenrano.navigation.simple.SimplePoi
import com.map.sdk.nav.libc.common.Convertor
import com.map.sdk.nav.libc.common.DMKEventPoint
import com.map.sdk.nav.libc.common.DMKGPSPoint
import com.map.sdk.nav.libc.common.DMKMapMatchABConfig
import com.map.sdk.nav.libc.common.DMKMapMatchConfig
import com.map.sdk.nav.libc.common.DMKMapMatchOpConfig
import com.map.sdk.nav.libc.common.DMKMatchResult
import com.map.sdk.nav.libc.common.DMKMockConfig
import com.map.sdk.nav.libc.common.GeoPoint
import com.map.sdk.nav.libc.common.MatcherType
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint
import map.nav.MapMatcher
import java.math.BigInteger
import java.util.ArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

/**
 * Hawaii 平面坐标系和 GEO 坐标系（经纬度）的转换算法：具体可参考 [RGGeoPoint_t]
 *
 *   hawaii.lng = lng * 111319.49077777778
 *
 *   hawaii.lat = Math.log(Math.tan((90 + lat) * DEG_TO_RAD / 2)) / DEG_TO_RAD * 111319.49077777778
 *
 *   lng = hawaii.lng / 111319.49077777778 // 经度
 *
 *   lat = Math.atan(Math.exp(hawaii.lat / 111319.49077777778 * DEG_TO_RAD)) / (DEG_TO_RAD / 2) - 90 // 纬度
 *
 *   DEG_TO_RAD = Math.PI / 180.0
 */
@Keep
class HawaiiMatcherV2 : HawaiiMatcherApi {
    /**
     * Native matcher handle, created in init only when the engine backend is disabled; every
     * RG_DG_* call receives it, and destroy releases it and sets it to null.
     */
    private var handle: SWIGTYPE_p_ng_handle? = null
    //state value
    private var isInitialized: Boolean = false //是否初始化


    //原始规控信息
    private var routeInfo: ByteArray? = null
    /**
     * Set by setRoutePoints to true only when the route has at least two points; matchResult
     * returns null while it is false.
     */
    private var routeIsMatch = false

    private var TAG = "HawaiiMatcher"

    /**
     * Derived from currentYawType on each matchResult call, and reset to false by destroy.
     */
    private var isYaw = false

    //C 层返回 currentYawType > 10000000 偏航
    private var currentYawType = 0
    /**
     * Engine backend, non-null only after onCreate succeeds with the engine backend enabled; every
     * use except startNavi goes through a safe call, so a null engine turns those calls into
     * no-ops.
     */
    private var naviEngine: INaviEngine? = null

    //原始信号点打阻时间
    private var matchStackingPointTime = -1

    /**
     * The native backend needs no Context, so its handle is created here; the engine backend waits
     * for onCreate. isInitialized becomes true only if creation returned a handle.
     */
    init {
        if (!MapTypeChecker.isFenmeZaEnabled()) {
            handle = NaviBusinessBridge.RG_DG_CreateHandler()
            if (handle != null) {
                isInitialized = true
            }
        }
    }

    /**
     * Only the engine backend acts here. The listener is attached before init(), so the engine
     * already has its listener when it initialises.
     */
    override fun onCreate(context: Context?, listener: INaviEventListener?) {
        if (MapTypeChecker.isFenmeZaEnabled()) {
            naviEngine = NaviEngineFactory.createNaviEngine(NaviContextFactory.createNaviContext(context))
            if (naviEngine != null) {
                isInitialized = true
            }
            naviEngine?.setNaviEventListener(listener)
            naviEngine?.init()
        }
    }


    /**
     * Delegates to MatcherDefaults.clear, which has an empty body, so this does nothing.
     */
    fun clear() = MatcherDefaults.clear(this)

    /**
     * The value is whatever the most recent matchResult stored; it stays 0 until the first match.
     */
    override fun currentYawType(): Int {
        if (currentYawType > 10000000) {
            DLog.d(TAG, "currentYawType= $currentYawType")
        }
        return currentYawType
    }

    override fun getCurrentSpeedIconInfo(): SpeedIconInfo? {
        return naviEngine?.currentSpeedIconInfo
    }

    /**
     * Each backend releases only its own resource. A native destroy error is logged and swallowed,
     * and handle is nulled on the success path so a second destroy skips the native call. The
     * flags are cleared either way, so later matchResult and setRoutePoints calls return early.
     */
    override fun destroy() {
        DLog.d(TAG, "destroy.")
        if (!MapTypeChecker.isFenmeZaEnabled()) {
            try {
                if (handle != null) NaviBusinessBridge.RG_DG_DestroyHandler(handle)
                handle = null
            } catch (e: Exception) {
                DLog.d(TAG, "HawaiiHandle destroy error: $e")
            }
        } else {
            naviEngine?.stopNavi()
            naviEngine = null
            isYaw = false //是否偏航
            isInitialized = false
        }
        isYaw = false //是否偏航
        isInitialized = false
    }

    fun distanceLeft(point: RouteGuidanceGPSPoint?): Int = MatcherDefaults.distanceLeft(this, point)

    fun distanceLeft2(): Int = MatcherDefaults.distanceLeft2(this)

    fun findClosetPointToRoute(point: DMKGPSPoint?, isAccordWithDirection: Boolean): RouteGuidanceGPSPoint? =
            MatcherDefaults.findClosetPointToRoute(this, point, isAccordWithDirection)

    fun getCurGPSPoint(): DMKGPSPoint? = MatcherDefaults.getCurGPSPoint(this)

    fun getEventPointList(eventPointList: ArrayList<DMKEventPoint>?) =
            MatcherDefaults.getEventPointList(this, eventPointList)

    fun getEventPointSize(): Int = MatcherDefaults.getEventPointSize(this)

    /**
     * Updated only by the native backend inside matchResult; it stays -1 until the first native
     * match and is never changed by the engine path.
     */
    override fun getMatchStackingPointTime(): Int {
        return matchStackingPointTime
    }

    fun isInitialized() = isInitialized

    override fun isOutWay(): Boolean {
        DLog.d(TAG, "isOutWay= $isYaw")
        return isYaw
    }

    /**
     * Returns null when initialisation failed, when the route has fewer than two points, or when
     * the engine has no match point. Otherwise it returns the matched point in degrees (E6) and
     * optionally fills dmkMatchResult2.
     */
    override fun matchResult(point: RouteGuidanceGPSPoint?, dmkMatchResult2: DMKMatchResult?): RouteGuidanceGPSPoint? {
        if (!isInitialized) {
            DLog.d(TAG, "matchResult null. Because init error.")
            return null
        }
        if (!routeIsMatch) {
            DLog.d(TAG, "matchResult null. Because route length not match.")
            return null
        }
        // Null when point or point.point is null; the native match then receives a null input.
        var matchPoint_t = convert2RGGPSPoint_t(point) //原始点
        var matchPoint_t2: RGGPSPoint_t? = null //new 地图匹配点
        val newPoint: RouteGuidanceGPSPoint?
        if (!MapTypeChecker.isFenmeZaEnabled()) {
            matchPoint_t2 = RGGPSPoint_t()
            // The native call writes the snapped point into matchPoint_t2 and returns the yaw
            // type. The stacking time is read right after, so it belongs to this same match.
            currentYawType = NaviBusinessBridge.RG_DG_Match(handle, matchPoint_t, matchPoint_t2)
            matchStackingPointTime = NaviBusinessBridge.RG_DG_GetMatchStackingPointTime(handle)
        } else {
            // The engine path ignores the point passed in here and reads the match point the
            // engine computed from locations fed through updateLocation.
            matchPoint_t2 = naviEngine?.currentMatchPoint
            naviEngine?.let {
                currentYawType = it.currenYawType
            }
            if (matchPoint_t2 == null) {
                DLog.d(TAG, "matchPoint_t.out2")
                return null
            }
        }
        // Strictly greater than the threshold: for example 10000001 marks yaw and 10000000 does
        // not. isOutWay reports this flag.
        if (currentYawType > 10000000) {
            isYaw = true
        } else {
            isYaw = false
        }

        DLog.d(TAG, "matchPoint_t.out1：" + matchPoint_t2.routeMapPos.geoPoint.lat + "," + matchPoint_t2.routeMapPos.geoPoint.lng + ":currentYawType:"
                + currentYawType + ":isYaw:" + isYaw)
        newPoint =
                convert2RouteGuidanceGPSPoint(matchPoint_t2)

        // Both the origin and the final match fields receive the same converted DMKGPSPoint, and
        // the matcher type is marked HAWAII.
        dmkMatchResult2?.let {
            val convertPoint = Convertor.convert2DMKGPSPoint(newPoint)
            it.resOriginMatchPoint =
                convertPoint
            it.resMatchPoint = convertPoint
            it.matcherType = MatcherType.HAWAII
        }

        return newPoint
    }

    fun setMapMatchConfig(config: DMKMapMatchConfig?) =
            MatcherDefaults.setMapMatchConfig(this, config)

    fun setMapMatchJumpPointConfig(config: DMKMapMatchABConfig?) =
            MatcherDefaults.setMapMatchJumpPointConfig(this, config)

    fun setMapMatchOpConfig(config: DMKMapMatchOpConfig?) =
            MatcherDefaults.setMapMatchOpConfig(this, config)

    fun setMockConfig(config: DMKMockConfig?) =
            MatcherDefaults.setMockConfig(this, config)

    /**
     * Only callFrom reaches the native handle; orderId is not forwarded, and the engine backend
     * receives its order data through startNavi instead.
     */
    override fun setOrderInfo(orderId: String?, callFrom: Int) {
        if (!isInitialized) {
            DLog.d(TAG, "setRoutePoints error. Because init error.")
            return
        }
        if (!MapTypeChecker.isFenmeZaEnabled()) {
            NaviBusinessBridge.RG_DG_SetOrder(handle, callFrom)
        }
    }

    fun setRoadBindExceptionCallback() {
        MatcherDefaults.setRoadBindExceptionCallback3(this)
    }

    override fun setRoadBindExceptionCallback(marker: MapMatcher.MapMatcherMarker?) {
        MatcherDefaults.setRoadBindExceptionCallback2(this, marker)
    }

    /**
     * Only stored here. It takes effect at the next setRoutePoints call on the native backend, so
     * it must be set before the points.
     */
    override fun setRouteInfos(routeInfo: ByteArray?) {
        this.routeInfo = routeInfo
    }

    /**
     * Converts every E6 point to Hawaii plane coordinates. On the native backend it then sends the
     * points with the stored routeInfo bytes when present, or without them when absent. The engine
     * backend stores only the routeIsMatch flag.
     */
    override fun setRoutePoints(routePoints: Array<GeoPoint>?) {
        if (!isInitialized) {
            DLog.d(TAG, "setRoutePoints error. Because init error.")
            return
        }

        // The elvis operator binds tighter than <=, so a null array, an empty array or a single
        // point all disable matching; the !! below is reached only with two or more points.
        if (routePoints?.size ?: 0 <= 1) {
            routeIsMatch = false
            return
        } else {
            routeIsMatch = true
        }
        val geoPoints = RGGeoPoint_tArray(routePoints!!.size)
        for ((index, geoPoint) in routePoints.withIndex()) {
            // E6 integers are divided to get degrees, for example latitudeE6 39900000 becomes
            // 39.9.
            val rgRoutePoint = latLng2MercatorHawaii(geoPoint.longitudeE6 / 1E6, geoPoint.latitudeE6 / 1E6)
            geoPoints.setitem(index, rgRoutePoint)
        }

        if (!MapTypeChecker.isFenmeZaEnabled()) {
            if (this.routeInfo == null) {
                DLog.d(TAG, "setRoutePoints linkbrief")
                NaviBusinessBridge.RG_DG_SetRoute(handle, geoPoints.cast(), routePoints.size.toLong())
            } else {
                DLog.d(TAG, "setRoutePoints linkbrief2")
                NaviBusinessBridge.RG_DG_SetRouteInfo(handle, geoPoints.cast(), routePoints.size.toLong(), this.routeInfo, this.routeInfo!!.size)
            }
        }
    }

    /**
     * Only the engine backend starts navigation. naviEngine!! throws NullPointerException if
     * onCreate did not create an engine. Start and end are wrapped as named POIs, and waypoints as
     * unnamed ones in their given order.
     */
    override fun startNavi(start: LatLng?, end: LatLng?, mode: ByteArray?, errorType: Int, userPoint: RouteGuidanceGPSPoint?, routeId: Int, orderId: BigInteger?, callFrom: Int, replyType: Int, wayPoints: List<LatLng>?) {
        if (MapTypeChecker.isFenmeZaEnabled()) {
            val userPointNative = convert2RGGPSPoint_t(userPoint)
            val startPoi = SimplePoi(SimpleLatlng(start), "起点", "")
            val endPoi = SimplePoi(SimpleLatlng(end), "终点", "")
            val wayPointsPoiList = mutableListOf<INaviPoi>()
            if (wayPoints?.isNotEmpty() == true) {
                for (i in 0 until wayPoints.size) {
                    wayPointsPoiList.add(SimplePoi(SimpleLatlng(wayPoints[i]), "", ""))
                }
            }
            naviEngine!!.startNavi(
                    NaviPoiNative(startPoi),
                    NaviPoiNative(endPoi),
                    mode,
                    errorType,
                    userPointNative,
                    routeId,
                    orderId,
                    callFrom,
                    replyType,
                    NaviPoiListNative(wayPointsPoiList))
        }
    }

    /**
     * The engine backend needs this call before matchResult, because matchResult reads the
     * engine's current match point rather than converting its input.
     */
    override fun updateLocation(locationPoint: RouteGuidanceGPSPoint?) {
        if (MapTypeChecker.isFenmeZaEnabled()) {
            val locationPointNative = convert2RGGPSPoint_t(locationPoint)
            naviEngine?.updateLocation(locationPointNative)
        }
    }

    fun updateTrafficStatus(trafficStatus: ByteArray?) {
        if (MapTypeChecker.isFenmeZaEnabled()) {
            naviEngine?.updateTrafficStatus(trafficStatus)
        }
    }

    /**
     * Builds the native GPS point from the Kotlin one; it returns null when the input or its point
     * is null.
     */
    private fun convert2RGGPSPoint_t(userPoint: RouteGuidanceGPSPoint?): RGGPSPoint_t? {
        if (userPoint?.point == null) return null
        val naviPoint = RGMapRoutePoint_t()
        // -1 for both the coordinate index and the shape offset marks a raw fix that has no
        // position on the route yet.
        naviPoint.coorIdx = -1
        naviPoint.shapeOffset = -1.0
        naviPoint.geoPoint = latLng2MercatorHawaii(userPoint.point!!.longitudeE6 / 1E6, userPoint.point!!.latitudeE6 / 1E6)


        val locationPointNative = RGGPSPoint_t()
        locationPointNative.routeMapPos = naviPoint
        locationPointNative.heading = userPoint.heading
        locationPointNative.locationAccuracy = userPoint.accuracy.toFloat()
        locationPointNative.velocity = userPoint.velocity
        // Long-to-Int conversion keeps only the low 32 bits of each timestamp.
        locationPointNative.timestamp = userPoint.timestamp.toInt()
        locationPointNative.phoneTimeStamp = userPoint.phoneTimeSec.toInt()
        // The fused-location, source, provider and vdr fields are always sent as zero.
        locationPointNative.flpBearing = 0f
        locationPointNative.flpConfidence = 0f
        locationPointNative.flpStatus = 0
        locationPointNative.source = 0
        locationPointNative.gpsProvider = 0
        locationPointNative.vdrConf = 0

        // The org* fields and satNum are always sent as -1.
        locationPointNative.orgLat = -1.0
        locationPointNative.orgLng = -1.0
        locationPointNative.orgDir = -1f
        locationPointNative.orgAcc = -1f
        locationPointNative.satNum = -1
        return locationPointNative
    }

    companion object {
        private val DEG_TO_RAD = PI / 180.0

        /**
         * 经纬度转 Hawaii 平面坐标
         *
         * @param lng 经度
         * @param lat 纬度
         *
         * @return Hawaii 平面坐标 RGGeoPoint_t
         */
        @JvmStatic
        fun latLng2MercatorHawaii(lng: Double, lat: Double): RGGeoPoint_t {
            // Worked example: lat 0 gives tan(PI/4) = 1 and ln(1) = 0, so y = 0, and lng 1.0 gives
            // 111319.49077777778.
            val y = ln(tan((90 + lat) * (DEG_TO_RAD / 2))) / DEG_TO_RAD * 111319.49077777778
            val point = RGGeoPoint_t()
            point.lng = lng * 111319.49077777778
            point.lat = y
            return point
        }

        /**
         * Hawaii 平面坐标转经纬度
         *
         * @param hawaiiLng Hawaii 平面坐标 lng
         * @param hawaiiLat Hawaii 平面坐标 lat
         *
         * @return 经纬度（1E6 倍）的点
         */
        @JvmStatic
        fun mercator2GeoPoint(hawaiiLng: Double, hawaiiLat: Double): GeoPoint {
            // Inverse of latLng2MercatorHawaii: hawaiiLat 0 gives atan(1) = PI/4, divided by
            // PI/360 that is 90, and minus 90 gives latitude 0.
            val y = atan(exp(hawaiiLat / 111319.49077777778 * DEG_TO_RAD)) / (DEG_TO_RAD / 2) - 90
            // toInt truncates toward zero, so a round trip through Hawaii coordinates can lose up
            // to one E6 unit.
            return GeoPoint((y * 1E6).toInt(), (hawaiiLng / 111319.49077777778 * 1E6).toInt())
        }

        /**
         * Turns a native match point into a RouteGuidanceGPSPoint in E6 degrees, carrying over
         * route position, accuracy, heading, speed and times; it returns null when the point or
         * its geoPoint is missing.
         */
        @JvmStatic
        fun convert2RouteGuidanceGPSPoint(point_t: RGGPSPoint_t?): RouteGuidanceGPSPoint? {
            if (point_t?.routeMapPos?.geoPoint == null) return null
            val rgMatchPoint = RouteGuidanceGPSPoint()

            //地图匹配点
            rgMatchPoint.point =
                    mercator2GeoPoint(point_t.routeMapPos.geoPoint.lng, point_t.routeMapPos.geoPoint.lat)

            rgMatchPoint.accuracy = point_t.locationAccuracy.toInt()
            rgMatchPoint.heading = point_t.heading
            // For points built by convert2RGGPSPoint_t these stay -1 unless the matcher has set
            // them.
            rgMatchPoint.segmentIndex = point_t.routeMapPos.coorIdx
            rgMatchPoint.shapeOffSet = point_t.routeMapPos.shapeOffset.toInt()
            rgMatchPoint.timestamp = point_t.timestamp.toLong()
            rgMatchPoint.velocity = point_t.velocity
            rgMatchPoint.source = point_t.source.toInt()
            rgMatchPoint.phoneTimeSec = point_t.phoneTimeStamp.toLong()

            // The prediction fields are filled only when the native point carries a predicted
            // route position with a geoPoint; otherwise they keep their defaults.
            if (point_t.predictionRouteMapPos != null && point_t.predictionRouteMapPos.geoPoint != null) {
                val geo = mercator2GeoPoint(point_t.predictionRouteMapPos.geoPoint.lng, point_t.predictionRouteMapPos.geoPoint.lat)
                rgMatchPoint.predictionPoint = geo
                DLog.d("HawaiiMatcher", "convert2RouteGuidanceGPSPoint 绑路预测:${rgMatchPoint.predictionPoint}")
                rgMatchPoint.predictionHeading = point_t.predictionHeading
            }
            //原始匹配点
            rgMatchPoint.originMatchPoint = rgMatchPoint.copy()

            // originMatchPoint holds a copy() of the point taken after all fields, prediction
            // included, were set.
            return rgMatchPoint
        }
    }

}
