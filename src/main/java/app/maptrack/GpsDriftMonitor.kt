/*
 * Keeps configurable GPS drift thresholds and, while enabled, the latest pair of callback and raw
 * location points. At init, the object reads a remote toggle and its parameters once. If the
 * toggle is allowed, reporting is enabled and the numeric thresholds are replaced.
 * onLocationUpdate then overwrites the two stored points on each call and keeps no history. The
 * points are held in unsynchronized object fields.
 */
package app.maptrack

import android.os.Handler
import android.os.Looper
import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloClient

/**
 *  Classname：GpsDriftMonitor
 */
object GpsDriftMonitor {

    /**
     * This flag gates onLocationUpdate; while it is false, no location point is stored.
     */
    private var enableReport: Boolean = false

    // 每次监控任务的间隔时长
    private var monitoringWindow = 10000

    // 连续触发阈值
    private var continuousCountThreshold = 10

    // 距离阈值
    private var distanceThreshold = 15

    // 低速阈值
    private var lowSpeedThreshold = 1

    // 尝试触发路线改道的阈值
    private var routeRefreshThreshold = 2

    // 尝试触发路口拐弯的阈值
    private var yawThreshold = 2

    // 入库参数
    private var trackingId = ""
    private var orderId = ""
    private var lastStatus = -1

    // 主线程handler
    private val mainHandler = Handler(Looper.getMainLooper())
    // 延时任务list
    private val pendingTasks = arrayListOf<Any>()

    // 原始gps信号
    private var lastRawGpsPoint: LocPoint? = null

    // 回调gps信号
    private var lastCallbackPoint: LocPoint? = null

    /**
     * With no params object the field defaults stay as they are. If params exist but lack a key,
     * routeRefreshThreshold and yawThreshold become 1, not their field default of 2.
     */
    init {
        // 从Apollo获取开关参数
        val toggle = ApolloClient.getToggle(
            "global_map_driver_gps_drift_monitor"
        )
        if (null != toggle) {
            if (toggle.isAllowed) {
                enableReport =  true
                toggle.getParams()?.let {
                    // toInt() truncates any fractional parameter, so 15.9 becomes 15.
                    distanceThreshold = it.getValue("distanceThreshold", 15).toInt()
                    // The parameter is in seconds and is turned into milliseconds; the default 10
                    // gives 10000.
                    monitoringWindow = it.getValue("monitoringWindow", 10).toInt() * 1000
                    continuousCountThreshold = it.getValue("continuousCountThreshold", 10).toInt()
                    lowSpeedThreshold = it.getValue("lowSpeedThreshold", 1).toInt()
                    routeRefreshThreshold = it.getValue("routeRefreshThreshold", 1).toInt()
                    yawThreshold = it.getValue("yawThreshold", 1).toInt()
                }
                DLog.d("LocWanderAnomalyTracker", "global_map_driver_gps_drift_monitor, allowed, enableReport: $enableReport" +
                        ", DISTANCE_THRESHOLD:$distanceThreshold" +
                        ", DELAY_TASK_DURATION:$monitoringWindow" +
                        ", CONSECUTIVE_COUNT_THRESHOLD:$continuousCountThreshold" +
                        ", SPEED_THRESHOLD:$lowSpeedThreshold" +
                        ", ROUTE_UPDATE_THRESHOLD:$routeRefreshThreshold" +
                        ", ROUTE_RECOGNIZE_THRESHOLD:$yawThreshold"
                )
            } else {
                DLog.d("LocWanderAnomalyTracker", "global_map_driver_gps_drift_monitor, NOT ALLOW, enableReport: $enableReport")
            }
        }
    }


    /**
     * Only the newest callback and raw points are kept, and each call replaces both together so
     * they always come from the same update.
     */
    fun onLocationUpdate(callbackPoint: LocPoint, rawGPSPoint: LocPoint) {
        if (!enableReport) {
            return
        }

        lastCallbackPoint = callbackPoint
        lastRawGpsPoint = rawGPSPoint
    }

}
