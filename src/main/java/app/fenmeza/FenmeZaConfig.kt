/*
 * Reads navigation settings once, when the object is first accessed: HawaiiYaw behaviour, arrive
 * and leave states, off-route blocking, backward optimisation and car rotation monitoring. Each
 * init function reads its toggle, and only if the toggle is enabled and has params does it replace
 * the defaults given in the field declarations. Errors are caught per function, so one bad toggle
 * leaves the others intact. The public properties have private setters, so callers only read them.
 */
package app.fenmeza

import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloToggle

object FenmeZaConfig {

    /**
     * Toggles are fetched once, when the object initialises. Later changes on the server are not
     * seen until the process restarts.
     */
    private val hawaiiYawAb: ApolloToggle? = ApolloClient.getToggle("global_map_driver_HawaiiYaw_AB")

    private val hawaiiYawOptAb: ApolloToggle? = ApolloClient.getToggle("global_map_driver_HawaiiYaw_opt_AB")

    private val googleCarBackwardOptAb: ApolloToggle? = ApolloClient.getToggle("global_map_driver_google_car_backward_opt_0829_ab")

    private var useHawaiiYaw = false

    // 启用 HawaiiYaw 的订单阶段值
    private var orderStage = ""

    /**
     * Kotlin runs property initialisers and init blocks in source order. These defaults are set
     * before the init block below, and moving the init block above them would let the defaults
     * overwrite the values it loaded.
     */
    var arriveState = 40
        private set

    var leaveState = 100
        private set

    var isArriveAnimate = false
        private set

    var isBlockOffroute = true
        private set

    var isOutsideEda = true
        private set

    var isBackwardOptEnabled = false
        private set

    var backwardTimes = 0
        private set

    // 是否开启车头朝向监控
    var isCarRotationMonitor = false
        private set

    // 车头朝向偏移阈值
    var carRotationOffset = 20
        private set
    // 车头朝向监控次数
    var carRotationCount = 3
        private set

    init {
        initHawaiiYawConfig()
        initHawaiiYawOptConfig()
        initCarRotationConfig()
        initBackwardOptConfig()
    }

    /**
     * A plain substring test on the configured string. Example: orderStage "2,4" with stage 4 is
     * true, and with stage 3 it is false. It is always false unless useHawaiiYaw was turned on.
     */
    fun isHawaiiYawForStage(stage: Int): Boolean = useHawaiiYaw && orderStage.contains(stage.toString())

    /**
     * 初始化是否开启backward优化
     */
    private fun initBackwardOptConfig() {
        try {
            // takeIf turns a disabled toggle into null, so the defaults stay in place.
            val backwardOptToggle = googleCarBackwardOptAb?.takeIf { it.isEnabled() }
            backwardOptToggle?.getParams()?.let { param ->
                isBackwardOptEnabled = param.getParam("enable", 0) == 1
                // A value that is not a Number throws ClassCastException. It is caught below, but
                // isBackwardOptEnabled has already been assigned at that point.
                backwardTimes = (param.getParam("backward_times", 5) as Number).toInt()
            }
        } catch (e: Exception) {
            DLog.d("NavBaseApolloUtilsKt", "initBackwardOptEnableAb error: $e")
        }
    }

    /**
     * 初始化车头朝向监控相关Apollo配置
     */
    private fun initCarRotationConfig() {
        try {
            // This toggle is fetched locally each time instead of being kept in a field like the
            // others.
            val carRotationToggle: ApolloToggle? = ApolloClient.getToggle("global_map_car_rotation_monitor_toggle")
            if (carRotationToggle != null && carRotationToggle.isEnabled()) {
                // Monitoring is switched on even when params is null; in that case offset and
                // count keep their defaults of 20 and 3.
                isCarRotationMonitor = true
                carRotationToggle.getParams()?.let { params ->
                    carRotationOffset = (params.getParam("offset", 20) as Number).toInt()
                    carRotationCount = (params.getParam("count", 3) as Number).toInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化HawaiiYaw优化相关Apollo配置
     */
    private fun initHawaiiYawOptConfig() {
        try {
            val hawaiiYawToggle = hawaiiYawOptAb?.takeIf { it.isEnabled() }
            hawaiiYawToggle?.getParams()?.let { param ->
                isBlockOffroute = param.getParam("block_offroute", 0) == 1
                // Default 1 keeps outside_eda true when the key is missing.
                isOutsideEda = param.getParam("outside_eda", 1) == 1
                DLog.d("NavBaseApolloUtilsKt", "global_map_driver_HawaiiYaw_opt_AB" +
                        ": block_offroute= " + isBlockOffroute + ", outside_eda= " + isOutsideEda
                        + ", ")
            }
        } catch (e: Exception) {
            DLog.d("NavBaseApolloUtilsKt", "global_map_driver_HawaiiYaw_opt_AB" + " error: $e")
        }
    }

    /**
     * 初始化HawaiiYaw相关Apollo配置
     */
    private fun initHawaiiYawConfig() {
        try {
            val hawaiiYawToggle = hawaiiYawAb?.takeIf { it.isEnabled() }
            hawaiiYawToggle?.getParams()?.let { param ->
                useHawaiiYaw = param.getParam("useHawiiYaw", 0) == 1
                // Stored as given; isHawaiiYawForStage only ever checks it by substring.
                orderStage = param.getParam("order_stage", "")
                // Both states are cast to Number. A non-numeric value aborts the rest of this
                // block, but useHawaiiYaw and orderStage are already set by then.
                arriveState = (param.getParam("arrive_state", 40) as Number).toInt()
                leaveState = (param.getParam("leave_state", 100) as Number).toInt()
                isArriveAnimate = param.getParam("arrive_animate", 0) == 1
                DLog.d("NavBaseApolloUtilsKt", "global_map_driver_HawaiiYaw_AB" + ": useHawiiYaw= "
                        + useHawaiiYaw + ", order_stage= " + orderStage + ", arrive_state= " + arriveState
                        + ", leave_state= " + leaveState + ", arrive_animate= " + isArriveAnimate + ", ")
            }
        } catch (e: Exception) {
            DLog.d("NavBaseApolloUtilsKt", "global_map_driver_HawaiiYaw_AB" + " error: $e")
        }
    }
}
