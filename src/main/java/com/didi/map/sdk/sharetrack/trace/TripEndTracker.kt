/*
 * Checks on a repeating main-thread timer whether the post-trip map still shows the car marker and
 * the rest of the route. It reports a bad case to analytics once the same kind of failure has
 * repeated a configured number of times in a row. Settings come from a remote toggle, read once
 * when the tracker is built. Callers supply the car marker position, the GPS fix and the route
 * index, and the car setters accept data only while monitoring is on and the session status is 4.
 * Each check walks a fixed ladder, then either adds to one failure counter or clears them all.
 */
package com.didi.map.sdk.sharetrack.trace

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.didi.common.map.MapLayerOptions
import com.didi.common.map.model.GpsPoint
import com.didi.common.map.model.LatLng
import com.didi.common.map.util.MapUtils
import com.didichuxing.apollo.sdk.ApolloClient
import mapconfig.Flags
import logging.TrackLogger
import session.DriverSession
import analytics.Analytics

private const val TAG = "TripEndTracker"

/**
 * 行程结束后地图performance trace工具
 */
class TripEndTracker {
    private var mapShown = true// 地图是否可见
    private var lightOn = false// 常亮是否生效
    /**
     * When zoomedIn is true, check() skips all tests and clears the counters, as it does for a
     * hidden map or an unlit screen.
     */
    private var zoomedIn = false
    private var carLatLng: LatLng? = null// 小车坐标
    private var carLocation: GpsPoint? = null // 小车坐标
    private var map: MapLayerOptions? = null // 地图信息
    private var routePoints: List<LatLng>? = null // 行程路线信息
    /**
     * Only reset() clears the four counters, and it clears them together. A check that fails for a
     * different reason adds to its own counter and leaves the others unchanged.
     */
    private var carErrorCount = 0// 小车错误计数
    private var routeDataErrorCount = 0// 路线数据错误计数
    private var routeViewErrorCount = 0// 路线view错误计数
    private var carFarErrorCount = 0// 小车距离偏差错误计数
    /**
     * Index into routePoints of the next point not yet passed. A negative value means no route is
     * drawn, and check() then resets instead of testing the route.
     */
    private var routeIndex = -1// 路线号

    private var shouldMonitor = false// 是否开启自检功能
    /**
     * Bound to the main looper, so every check runs on the UI thread and can read map and view
     * state.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var edaThreshold = 200 // 路线已行进距离阈值
    private var monitorInterval = 1000L// 检测间隔时间
    private var countToUpload = 3 // 连续达到一定次数才上报
    private var markerGpsDistance = 100 // 小车坐标和gps观察误差
    private var mapWidth = -1 // 缓存地图宽
    private var mapHeight = -1 // 缓存地图高

    /**
     * Reposts itself after every run, even when check() throws, so one failure does not stop the
     * loop.
     */
    private val checkRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                check()
            } catch (e: Exception) {
                TrackLogger.log(TAG, "check with exception: $e")
            }
            mainHandler.postDelayed(this, monitorInterval.toLong())
        }
    }

    init {
        val toggle =
            ApolloClient.getToggle("map_global_driver_end_trip_view_check")
        // These defaults apply only when the toggle is off or has no params. Otherwise a missing
        // param falls back to the getParam default, for example eda 150 and sec "5.0".
        if (toggle != null) {
            if (toggle.isAllow) {
                val params = toggle.params
                if (params != null) {
                    // Comparing with 1 means a null or any other value leaves monitoring off.
                    shouldMonitor = (params.getParam("enable", 0) as Int?) == 1
                    edaThreshold = (params.getParam("eda", 150) as Number).toInt()
                    // sec is a string of seconds. "5.0" gives 5000 ms and "0.5" gives 500 ms.
                    monitorInterval = ((params.getParam("sec", "5.0") as String).toFloat() * 1000).toLong()
                    countToUpload =
                        (params.getParam("count_to_upload", 3) as Number).toInt()
                    markerGpsDistance =
                        (params.getParam("marker_gps_dis", 100) as Number).toInt()
                }
            }
        }
        TrackLogger.log(
            TAG,
            "shouldMonitor: $shouldMonitor, eda: $edaThreshold, time: $monitorInterval, t1: $countToUpload, t2:$markerGpsDistance"
        )
    }

    private fun check() {
        // 地图view正在显示，屏幕亮着，地图显示状态，检查小车和路线是否在view内
        TrackLogger.log(
            TAG,
            "check: " +
                    "map:" + mapShown + ",light:" + lightOn + "," +
                    "zoom:" + zoomedIn + "," +
                    "car:" + carErrorCount + "," +
                    "r1:" + routeDataErrorCount + "," +
                    "r2:" + routeViewErrorCount + "," +
                    "car_far:" + carFarErrorCount + "," +
                    "idx:" + routeIndex + "," +
                    "r:" + routeSize()
        )
        // Each failed gate clears the counters, so failures must be consecutive while the map is
        // actually showing to count.
        if (!mapShown) {
            reset()
            return
        }
        if (!lightOn) {
            reset()
            return
        }
        if (zoomedIn) {
            reset()
            return
        }
        // for debugging，记录region
        val p = map?.getProjection()
        if (p != null) {
            val region = p.visibleRegion
            if (region != null) {
                val topLeft = region.topLeft
                val topRight = region.topRight
                val bottomRight = region.bottomRight
                val bottomLeft = region.bottomLeft
                TrackLogger.log(
                    TAG,
                    "v region:$topLeft##$topRight##$bottomRight##$bottomLeft"
                )
            }
        }
        val routeStyle = map?.getPadding()
        val mapView = map?.getView()
        val height = map?.getHeight()
        TrackLogger.log(
            TAG,
            "map padding: $routeStyle## map.view:$mapView ## mapHeight:$height"
        )
        val shownView = map?.view
        if (shownView != null) {
            TrackLogger.log(
                TAG,
                "map.view.isShown=" + shownView.isShown + ", height=" + shownView.height
            )
            mapWidth = shownView.width
            mapHeight = shownView.height
        }

        // Each run adds to at most one counter. For example, with countToUpload 3, a car out of
        // view on three checks in a row sends code 1 on the third. A fourth failure sends nothing,
        // because the report tests for equality.
        if (!isCarInView()) {
            carErrorCount += 1
            tryReportCarErr()
        } else {
            if (isRouteUnset()) {
                // 未绘制路线，不进行其余检查
                reset()
            } else {
                if (!hasRemainingRoute()) {
                    routeDataErrorCount += 1
                    tryReportRouteDataErr()
                } else {
                    if (!isRouteVisible()) {
                        routeViewErrorCount += 1
                        tryReportRouteViewErr()
                    } else {
                        // distanceToCar() returns -1 when either position is missing, so this test
                        // passes and the run resets.
                        if (distanceToCar() > markerGpsDistance) {// 当小车marker坐标和gps点坐标距离大于阈值时上报
                            carFarErrorCount += 1
                            tryReportCarFarErr()
                        } else {
                            reset()
                        }
                    }
                }
            }
        }
    }

    /**
     * Also drops both car positions, so the car and distance tests pass until the setters supply
     * fresh values.
     */
    private fun reset() {
        carErrorCount = 0
        routeDataErrorCount = 0
        routeViewErrorCount = 0
        carFarErrorCount = 0
        carLatLng = null
        carLocation = null
    }

    /**
     * Distance from the marker position to the GPS fix, or -1 when either is null.
     */
    private fun distanceToCar(): Double {
        val from = carLatLng
        val to = carLocation
        if (from != null && to != null) {
            return MapUtils.calcDistance(
                from,
                LatLng(to.latitude, to.longitude)
            )
        }
        return -1.0
    }

    // 当前点与最后一个点之间插入多个点
    private fun interpolatePoints(
        currentLatLng: LatLng?,
        lastLatLng: LatLng?,
        count: Int
    ): List<LatLng> {
        // Point i lies at fraction i/(count+1) of the way, so both endpoints are excluded. With
        // count 5 and latitudes 0 and 6, the latitudes come out as 1, 2, 3, 4 and 5.
        val list = ArrayList<LatLng>()
        if (currentLatLng != null && lastLatLng != null) {
            val builder = StringBuilder()
            for (i in 1..count) {
                val lat =
                    currentLatLng.latitude + (i.toDouble() / (count + 1))*(lastLatLng.latitude - currentLatLng.latitude)
                val lng =
                    currentLatLng.longitude + (i.toDouble() / (count + 1))*(lastLatLng.longitude - currentLatLng.longitude)
                val point = LatLng(lat, lng)
                list.add(point)
                builder.append(lng).append(',').append(lat).append(';')
            }
            TrackLogger.log(TAG, "inter points: $builder")
        }
        return list
    }

    private fun routeSize(): Int {
        return routePoints?.size ?: -1
    }

    private fun isRouteUnset(): Boolean {
        return routeIndex < 0
    }

    private fun hasRemainingRoute(): Boolean {
        // A missing route or index counts as having route left, so no route-data error is raised.
        if (routePoints == null || routeIndex < 0) return true
        // An index equal to the size means every point has been passed. For example, size 10 and
        // index 10 gives false, which leads to error code 2.
        return routeIndex < routePoints!!.size
    }

    /**
     * Clears the route, so the next check finds it unset and resets instead of testing it.
     */
    fun onArrived() {
        TrackLogger.log(TAG, "is arrived")
        routeIndex = -1
        routePoints = null
    }

    /**
     * The car counts as out of view only when both the screen-point test and the projection test
     * fail. A missing car, map or projection counts as in view.
     */
    private fun isCarInView(): Boolean {
        if (carLatLng != null) {
            if (map != null) {
                val p = map!!.projection
                if (p != null) {
                    if (!isPointInView(carLatLng!!, "car")) {
                        if (!p.contains(carLatLng!!)) return false
                    }
                }
            }
        }
        return true
    }

    private fun isRouteVisible(): Boolean {
        // 检查routePoints中是否有point在view内
        if (map == null) return true
        if (map!!.projection == null) return true
        if (routePoints == null) return true
        if (routeIndex < 0) return true
        // Scans from the current index to the end, and the first visible point ends the search.
        for (i in routeIndex until routePoints!!.size) {
            if (isPointInView(routePoints!!.get(i), "route")) {
                return true
            }
            if (map!!.projection.contains(routePoints!!.get(i))) {
                return true
            }
        }
        try {
            // 线路点之间插入一些点，判断插入的点是否有在view范围内的
            if (routeIndex + 1 < routePoints!!.size) {
                val interpolatePoints =
                    interpolatePoints(routePoints!!.get(routeIndex), routePoints!!.get(routeIndex + 1), 5)
                for (i in interpolatePoints.indices) {
                    TrackLogger.log(TAG, "check inter: " + interpolatePoints.get(i))
                    if (isPointInView(interpolatePoints.get(i), "inter")) {
                        return true
                    }
                    if (map!!.projection.contains(interpolatePoints.get(i))) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            TrackLogger.log(TAG, "inter exception: $e")
        }
        return false
    }

    // 无法获取屏幕坐标时视为在view内
    private fun isPointInView(lng: LatLng, label: String): Boolean {
        val projection = map?.projection
        if (projection != null) {
            val point = projection.toScreenPoint(lng)
            if (point != null) {
                TrackLogger.log(
                    TAG,
                    label + ", latlng: " + lng + ", p: " + point + ", w: " + mapWidth + ", h:" + mapHeight
                )
                // Both edges are inclusive and are compared against the cached mapWidth and
                // mapHeight.
                if (point.x >= 0 && point.x <= mapWidth) {
                    if (point.y >= 0 && point.y <= mapHeight) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    //error_code (1-小车位置不在view内，2-路线缺失，3-路线不在view内，4-小车位置有偏差，5-小车位置未更新)
    private fun reportBadCase(errorCode: Int) {
        val args =
            HashMap<String, Any>()
        args.put("device", Build.MODEL)
        args.put("error_code", errorCode)

        if (map != null) {
            // 上报地图类型信息
            var mapType = -1
            var naviType = -1
            // Flags are tested in the order B, C, A, and the first match wins.
            if (Flags.isTypeB()) {
                mapType = 0
                naviType = 0
            } else if (Flags.isTypeC()) {
                mapType = 1
                naviType = 1
            } else if (Flags.isTypeA()) {
                mapType = 1
                naviType = 0
            }
            args.put("map_type", mapType)
            args.put("navi_type", naviType)
        }
        args.put("orderid",DriverSession.getInstance().getOrderId())
        // The timestamp is in seconds, not milliseconds.
        args.put("timestamp",System.currentTimeMillis()/1000)
        args.put("userid", DriverSession.getInstance().getDriverId())
        Analytics.report("map_end_trip_view_bad_case_bt", args, false, true)
    }

    private fun tryReportCarErr() {
        // The equality test sends one report per run of failures. The counter keeps growing past
        // the threshold until reset() clears it.
        if (carErrorCount == countToUpload) {
            TrackLogger.log(TAG, "tryReportCarErr: $carErrorCount")
            reportBadCase(1)
        }
    }

    private fun tryReportCarFarErr() {
        if (carFarErrorCount == countToUpload) {
            TrackLogger.log(TAG, "tryReportCarFarErr: $carFarErrorCount")
            reportBadCase(4)
        }
    }

    private fun tryReportRouteDataErr() {
        if (routeDataErrorCount == countToUpload) {
            TrackLogger.log(TAG, "tryReportRouteDataErr: $routeDataErrorCount")
            reportBadCase(2)
        }
    }

    private fun tryReportRouteViewErr() {
        if (routeViewErrorCount == countToUpload ) {
            TrackLogger.log(TAG, "tryReportRouteViewErr: $routeViewErrorCount")
            reportBadCase(3)
        }
    }

    fun isMonitorEnabled(): Boolean {
        return shouldMonitor
    }

    /**
     * Sends code 5 at once along with the caller's group. It uses no counter and no visibility
     * gates, and it is gated only by shouldMonitor.
     */
    fun reportGroupBadCase(group: Int) {
        if (!shouldMonitor) return
        val args = HashMap<String, Any>()
        args.put("device", Build.MODEL)
        args.put("error_code", 5) // 小车位置未更新
        if (map != null) {
            // 上报地图类型信息
            var mapType = -1
            var naviType = -1
            if (Flags.isTypeB()) {
                mapType = 0
                naviType = 0
            } else if (Flags.isTypeC()) {
                mapType = 1
                naviType = 1
            } else if (Flags.isTypeA()) {
                mapType = 1
                naviType = 0
            }
            args.put("map_type", mapType)
            args.put("navi_type", naviType)
        }
        args.put("orderid",DriverSession.getInstance().getOrderId())
        args.put("timestamp",System.currentTimeMillis()/1000)
        args.put("userid", DriverSession.getInstance().getDriverId())
        args.put("group", group)
        Analytics.report("map_end_trip_view_bad_case_bt", args, false, true)
    }

    /**
     * Unlike the car setters, this one stores the value whatever the monitoring flag or session
     * status.
     */
    fun setRouteIndex(routeIndex: Int) {
        this.routeIndex = routeIndex
    }

    fun setCarLatLng(carLatLng: LatLng?) {
        if (!shouldMonitor) return
        // Car positions are kept only while the session status is 4, so in any other status
        // check() sees whatever value was stored earlier, or none.
        if (DriverSession.getInstance().getOrderStage() != 4)return
        this.carLatLng = carLatLng
    }

    fun setCarLocation(carLocation: GpsPoint?) {
        if (!shouldMonitor) return
        if (DriverSession.getInstance().getOrderStage() != 4)return
        this.carLocation = carLocation
    }

    companion object {
        /**
         * The single shared tracker, taken from the holder object.
         */
        val instance: TripEndTracker = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance: TripEndTracker = TripEndTracker()
    }

}
