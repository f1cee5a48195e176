/*
 * Chooses which ETA to show for an order from the first upstream route value (ORA) and EDA
 * figures. setOraEda keeps only the first ORA it gets. updateEdaState stores the latest EDA
 * figures, and on the first call after a positive ORA it decides once whether EDA applies.
 * resolveDisplayEta reads this shared state to pick ORA, the first shown EDA or a scaled estimate.
 * It logs the first EDA display to analytics, and ORA must be set before updateEdaState for the
 * decision to run.
 */
package app.eda

import analytics.Analytics
import com.didi.common.map.util.DLog
import com.didi.map.sdk.sharetrack.entity.OrderInfo

/**
 * EDA展示协调器
 * 负责：
 * 1. 状态管理（首次路况、绑定状态、展示状态等）
 * 2. 决定使用EDA还是ORA
 * 3. 提供ETA值
 *
 * @param orderInfo 订单信息
 */
class EdaDisplayCoordinator(
    private val orderInfo: OrderInfo?
) {
    // ==================== 状态变量 ====================

    /**
     * EDA支持状态
     */
    private var useEda = false

    /**
     * 是否第一次展示EDA
     */
    private var firstShow = true

    /**
     * 是否没有绑路
     */
    private var noRoute = true

    /**
     * 是否第一次接收上游路况
     */
    private var firstRoute = true

    /**
     * ORA与EDA比例系数
     */
    private var coefficient = 0.0

    // ==================== EDA相关 ====================

    /**
     * 第一次展示的EDA
     */
    private var firstShowEda = 0

    /**
     * 估算的EDA
     */
    private var edaEstimate = 0

    // ==================== ORA相关 ====================

    /**
     * 上游下发的第一次ORA
     */
    private var oraEda = 0

    // ==================== 公开方法 ====================

    /**
     * 决策展示ETA值
     *
     * 逻辑说明：
     * 1. 无绑路时使用ORA
     * 2. 满足EDA场景时，已有系数则按系数计算，否则根据差值决定
     * 3. 其他场景使用首次展示的EDA
     *
     * @return 决策后的ETA值
     */
    fun resolveDisplayEta(): Int {
        // Branches are checked in order. Until updateEdaState has seen a positive ORA, noRoute
        // holds and ORA is returned whatever useEda says.
        val eda = when {
            // 场景1：无绑路，使用ORA
            noRoute -> {
                DLog.d("EdaDisplayCoordinator", "无绑路，使用ora")
                oraEda
            }

            // 场景2：未使用EDA，使用首次显示的EDA
            !useEda -> {
                firstShowEda
            }

            // 场景3：使用EDA，计算最终值
            else -> {
                // Once a coefficient is stored it is reused on every later call. For example,
                // edaEstimate 1500 with coefficient 0.9 shows 1350.
                when {
                    // 3.1 已计算系数，使用系数计算
                    coefficient > 0.0 -> {
                        (edaEstimate * coefficient).toInt()
                    }

                    else -> {
                        // 0<diff<500, ora值覆盖edaEstimate，等效界面不跳动，同时得出系数
                        var diff = 0
                        diff = Math.abs(edaEstimate - oraEda)
                        DLog.d("EdaDisplayCoordinator", "diff = $diff")
                        // Example: edaEstimate 2000 and ORA 1800 give diff 200, coefficient 0.9,
                        // and 1800 is shown. A diff of 0 or at least 500 leaves the coefficient at
                        // 0, so the check repeats on the next call.
                        if (diff in 1..499) {
                            var coefficientTmp = 1.0
                            try {
                                coefficientTmp = oraEda.toDouble() / edaEstimate
                            } catch (e: Exception) {
                            }
                            coefficient = coefficientTmp
                            DLog.d(
                                "EdaDisplayCoordinator",
                                "coefficient = $coefficientTmp，返回ora"
                            )
                            oraEda
                        } else {
                            DLog.d("EdaDisplayCoordinator", "diff > 500")
                            firstShowEda
                        }
                    }
                }
            }
        }

        // 上报首次展示
        if (firstShow && useEda) {
            // The flag is cleared before reporting, so the event fires at most once per instance
            // and only while EDA is in use.
            firstShow = false
            reportEdaDisplay(eda, oraEda, edaEstimate)
        }

        return eda
    }

    /**
     * 更新EDA状态
     *
     * @param firstEda 首次展示EDA
     * @param edaEstimateCount 估算EDA
     */
    fun updateEdaState(firstEda: Int?, edaEstimateCount: Int?) {
        firstShowEda = firstEda ?: 0
        edaEstimate = edaEstimateCount ?: 0

        // 已有ORA且首次绑路时，判断是否满足雷锋单
        if (oraEda > 0 && noRoute) {
            // This block runs once, so useEda is decided only here and a later stopEdaDisplay is
            // never undone by a new update.
            noRoute = false

            // A null orderInfo makes isPickup false, so EDA is then never used.
            val isPickup = orderInfo?.orderStage == 1

            val isCarPool = orderInfo?.isCarPool ?: false
            // This parses as (edaEstimateCount ?: 0) > 3000. Since oraEda > 0 is already required,
            // a match needs ORA from 1 to 2999 and an estimate above 3000.
            val isEdaMatch = oraEda in 0..2999 && edaEstimateCount ?: 0 > 3000

            DLog.d(
                "EdaDisplayCoordinator",
                "isPickup = $isPickup, isCarPool = $isCarPool, isEdaMatch = $isEdaMatch"
            )

            val callCleError = isPickup && !isCarPool && isEdaMatch
            DLog.d("EdaDisplayCoordinator", "满足雷锋单：$callCleError")
            useEda = callCleError
        }
    }

    /**
     * 设置ORA值，仅首次生效
     *
     * @param eda ORA值
     */
    fun setOraEda(eda: Int) {
        DLog.d("EdaDisplayCoordinator", "setOraEda = $eda")
        // 仅记录第一次路况
        if (firstRoute) {
            DLog.d("EdaDisplayCoordinator", "isFirstRoute")
            // Later calls only log, so ORA stays the first route value even if upstream sends
            // more.
            firstRoute = false
            oraEda = eda
        }
    }

    /**
     * 停止EDA展示
     */
    fun stopEdaDisplay() {
        DLog.d("EdaDisplayCoordinator", "stop")
        // Only the flag is cleared. Because the decision block in updateEdaState runs once, EDA
        // stays off for this instance.
        useEda = false
    }

    // ==================== 内部方法 ====================

    /**
     * 上报首次展示分析
     */
    private fun reportEdaDisplay(resolveEda: Int, oraEda: Int, edaEstimate: Int) {
        val analyticsParams = hashMapOf<String, Any?>()
        // orderId is null when orderInfo is null, and the map accepts null values.
        analyticsParams["order_id"] = orderInfo?.orderId
        analyticsParams["time"] = System.currentTimeMillis()
        // resolveEda is the value resolveDisplayEta is about to return, which may be ORA rather
        // than firstShowEda.
        analyticsParams["first_show_eda"] = resolveEda
        analyticsParams["first_count_eda"] = edaEstimate
        analyticsParams["first_ora_eda"] = oraEda

        Analytics.trackEvent("map_eda_leifeng_en", analyticsParams)
    }

    companion object
}
