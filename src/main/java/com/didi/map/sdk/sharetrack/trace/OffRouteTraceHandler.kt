/*
 * Sends a yaw trace event for the current order, gated by two bit flags. Bit 1 arms the report,
 * bit 2 suppresses it, and resetFlags clears both. Extra fields come from optional callbacks,
 * which must be registered through the setters before a report to contribute.
 */
package com.didi.map.sdk.sharetrack.trace

import com.didi.map.sdk.sharetrack.common.NavigatorType
import com.didi.map.sdk.sharetrack.entity.OrderInfo
import com.didi.map.sdk.sharetrack.entity.RouteInfo
import session.DriverSession
import app.net.transport.EventReporter

object OffRouteTraceHandler {
    /**
     * This is the numeric code sent as the engine field. UNKNOWN's 0 is also the value sent when
     * no provider is registered.
     */
    enum class MatchEngine(private val value: Int) {
        UNKNOWN(0),
        HAWAII_MATCH(1),
        NG_VP_MATCH(2),
        ;

        fun toValue() = value
    }

    private var orderInfo: OrderInfo? = null
    private var navigatorType: NavigatorType? = null
    private var flags = 0
    private var rollBackCheck: (() -> Boolean)? = null
    private var yawBlockCheck: (() -> Boolean)? = null
    private var yawStrategyCheck: (() -> Boolean)? = null
    private var matchEngineProvider: (() -> MatchEngine)? = null

    private fun isFlag1Set() = (flags and 1) == 1
    private fun isFlag2Set() = (flags and 2) == 2

    private fun reportYawTrace() {
        if (null == orderInfo) return

        // Maps the navigator to 0 for HAWAII, 1 for SCTX, and -1 for any other type or null.
        val lightNavi = when (navigatorType) {
            NavigatorType.HAWAII -> 0
            NavigatorType.SCTX -> 1
            else -> -1

        }

        val eventParams = HashMap<String, Any>().apply {
            put("driver_id", DriverSession.getInstance().driverId)
            put("order_id", orderInfo!!.orderId)
            put("order_stage", orderInfo!!.orderStage)
            put("light_navi", lightNavi)
            put("engine", matchEngineProvider?.invoke()?.toValue() ?: 0)
            // An absent callback is reported as 0, the same as a callback that returns false.
            put("roll_back", if (rollBackCheck?.invoke() == true) 1 else 0)
            put("yaw_block", if (yawBlockCheck?.invoke() == true) 1 else 0)
            put("yaw_strategy", if (yawStrategyCheck?.invoke() == true) 1 else 0)
        }
        EventReporter.report("map_passpoint_yaw_bt", eventParams)
    }

    fun setFlag1() {
        flags = flags or 1
    }

    fun setFlag2() {
        flags = flags or 2
    }

    /**
     * Example: with flags at 1, the event is reported. After setFlag2, flags become 3 and nothing
     * is sent until resetFlags sets them back to 0.
     */
    fun tryReportYawTrace() {
        if (isFlag1Set() && !isFlag2Set()) {
            reportYawTrace()
        }
    }

    fun resetFlags(list: List<RouteInfo>?) {
        flags = 0
    }

    fun setRollBackCheck(check: (() -> Boolean)?) {
        rollBackCheck = check
    }

    fun setYawBlockCheck(check: (() -> Boolean)?) {
        yawBlockCheck = check
    }

    fun setYawStrategyCheck(check: (() -> Boolean)?) {
        yawStrategyCheck = check
    }

    fun setMatchEngineProvider(provider: (() -> MatchEngine)?) {
        matchEngineProvider = provider
    }
}
