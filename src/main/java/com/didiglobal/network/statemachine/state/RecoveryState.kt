/*
 * While the machine is in RECOVERY, probes the primary IPs in rounds on a background scope and
 * posts RECOVERY_TO_PRIMARY for the first IP that validates. onEnter starts the probe loop, then a
 * timer that reports an abnormal stay every stayTimeout seconds. onExit cancels both through the
 * shared scope. The probe start creates that scope, so the timer runs only if probing started.
 */
package com.didiglobal.network.statemachine.state

import com.didiglobal.network.statemachine.NetworkState
import com.didiglobal.network.statemachine.NetworkStateMachineManager
import com.didiglobal.network.statemachine.event.StateMachineEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dns.DnsConfig
import support.IpValidator
import support.NetLog
import support.SwitchConfig

/**
 * Recovery状态，对PrimaryIPs进行主动探测，探测成功后切换到Primary状态池，不接收其他事件
 */
class RecoveryState(machineUUID: String) : BaseState(machineUUID) {

    private var detectionJob : kotlinx.coroutines.Job? = null

    /**
     * Created in startPrimaryDomainDetection and cancelled in resetState; the probe job and the
     * report job both run in it.
     */
    private var scope : CoroutineScope? = null

    private var reportJob: kotlinx.coroutines.Job? = null

    /**
     * Index into retryIntervals; it advances after each failed round and stops at the last entry.
     */
    private var retryIndex = 0
    private val retryIntervals = DnsConfig.retryIntervals
    private val stayTimeout = DnsConfig.stayTimeout

    override fun getNetworkState(): NetworkState {
        return NetworkState.RECOVERY
    }


    private fun getCurrentInterval(): Int{
        return retryIntervals[retryIndex]
    }

    override fun onEnter() {
        super.onEnter()
        startPrimaryDomainDetection()
        // Must follow the detection start, since the timer launches in the scope that call
        // creates; with no primary IPs the scope is null and no timer runs.
        startReportTimer()
    }

    override fun onExit(targetState: NetworkState) {
        super.onExit(targetState)
        // Cancelling the scope also stops the report job, and retryIndex returns to 0 so the next
        // entry starts from the first interval.
        resetState()

        cancelReportTimer()
    }

    /**
     * 处理主域名恢复成功的逻辑
     */
    private fun handlePrimaryRecovered(){
        GlobalScope.launch {
            NetworkStateMachineManager.postEvent(
                machineId = machineId,
                event = StateMachineEvent.RECOVERY_TO_PRIMARY,
                reason = "主域名探测成功，恢复到Primary状态"
            )
        }
    }

    /**
     * 上报计时器触发，进行异常上报
     */
    private fun reportStuckState(){
        NetLog.log("RecoveryState上报计时器触发，进行异常上报")
        NetworkStateMachineManager.reporter?.reportAbnormal("异常状态停留超过阈值" ,
            mapOf(
                "machine_id" to model.machineId,
                "cur_state" to "RECOVERY",
                "stay_time" to stayTimeout
            )
        )
    }

    private fun startPrimaryDomainDetection(){
        if (model.primaryIps.isEmpty()){
            NetLog.log("Recovery状态无PrimaryIPs，无法检测")
            return
        }

        val records = model.primaryIps.toSet()

        // When a converter is set and enabled, its result replaces the IPs; a null result keeps
        // the original set.
        val primaryIps = NetworkStateMachineManager.ipConverter?.let {
            if (!it.isEnabled()) return@let records
            it.convert(records.toList())?.toSet() ?: records
        } ?: records


        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The label lets a success leave the whole coroutine rather than only the for loop.
        detectionJob = scope!!.launch Job@{
            val startTime = System.currentTimeMillis()

            while (isActive){
                NetLog.log("Recovery状态进行第${retryIndex + 1}轮IP探测")
                for (ip in primaryIps){
                    if (IpValidator.isValid("primary_detect_ip" , ip)){
                        NetLog.log("Recovery状态探测IP${ip}成功")


                        NetworkStateMachineManager.reporter?.reportEvent(
                            "主域名探测成功" ,
                            mapOf(
                                "machine_id" to model.machineId,
                                "retry_num" to retryIndex,
                                "retry_time" to (System.currentTimeMillis() - startTime)
                            )
                        )
                        // Probing ends here; the state change runs in a separate coroutine, and
                        // its onExit cancels this scope.
                        handlePrimaryRecovered()
                        return@Job
                    }else{
                        NetLog.log("Recovery状态探测IP${ip}失败")

                    }

                }

                NetworkStateMachineManager.reporter?.reportEvent(
                    "主域名探测失败",
                    mapOf(
                        "machine_id" to model.machineId,
                        "retry_num" to retryIndex,
                        "retry_time" to (System.currentTimeMillis() - startTime)
                    )
                )

                SwitchConfig.putLong("state_active_time" , System.currentTimeMillis() / 1000)

                // Example: intervals [5, 10, 30] give waits of 5 s, 10 s, then 30 s for every
                // later round, because the wait reads the index before it advances.
                delay(getCurrentInterval() * 1000L)
                if (retryIndex < retryIntervals.size - 1){
                    retryIndex++
                }
            }
        }

    }

    private fun resetState(){
        detectionJob?.cancel()
        detectionJob = null
        scope?.cancel()
        scope = null
        retryIndex = 0
    }

    private fun startReportTimer(){
        // A zero or negative timeout disables the stuck report.
        if (stayTimeout <= 0) return

        reportJob?.cancel()

        reportJob = scope?.launch {
            while (isActive){
                // The report repeats every stayTimeout seconds for as long as the state lasts, not
                // just once.
                delay(stayTimeout * 1000L)
                if (isActive){
                    reportStuckState()
                }
            }
        }
    }

    private fun cancelReportTimer(){
        reportJob?.cancel()
        reportJob = null
    }

}
