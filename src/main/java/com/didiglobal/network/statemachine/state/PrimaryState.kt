/*
 * Counts request failures within a sliding time window while the machine is in PRIMARY. When the
 * count reaches the configured threshold, it asks the manager to move to failover. A success event
 * clears the window, and every change to the failure list is passed to DnsHookConfig.record.
 */
package com.didiglobal.network.statemachine.state

import com.didiglobal.network.statemachine.NetworkState
import com.didiglobal.network.statemachine.NetworkStateMachineManager
import com.didiglobal.network.statemachine.event.StateFlowEvent
import com.didiglobal.network.statemachine.event.StateMachineEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dns.DnsConfig
import dns.DnsHookConfig
import support.NetLog

/**
 * Primary状态，接收网络访问成功/请求错误事件
 */
class PrimaryState(machineUUID: String) : BaseState(machineUUID) {

    /**
     * Failure timestamps in milliseconds, oldest first; only those within windowMs of the newest
     * failure are kept.
     */
    private val failureTimes = ArrayDeque<Long>()
    private val windowMs = DnsConfig.failureWindowSeconds * 1000L
    private val failureThreshold = DnsConfig.failureThreshold


    override fun getNetworkState(): NetworkState {
        return NetworkState.PRIMARY
    }


    /**
     * 触发状态切换，切换到Failover状态池
     */
    fun switchToFailover() {
        // The event is posted from a coroutine, so onEvent returns before the transition is
        // handled.
        GlobalScope.launch {
            NetworkStateMachineManager.postEvent(
                machineId = this@PrimaryState.machineId,
                event = StateMachineEvent.PRIMARY_TO_FAILOVER,
                reason = "连续4次网络请求失败，触发状态转换"
            )
        }
    }

    override fun onEvent(event: StateFlowEvent) {
        when(event) {
            StateFlowEvent.NOTIFY_NETWORK_FAIL -> {
                recordFailure()
            }
            StateFlowEvent.NOTIFY_NETWORK_SUCCESS -> {
                clearFailures()
            }

        }
    }


    /**
     * 记录失败
     */
    private fun recordFailure(){
        val now = System.currentTimeMillis()
        failureTimes.addLast(now)

        // Example: with a 10000 ms window and failures at 0, 4000 and 12000, the one at 0 is 12000
        // ms old and dropped, the one at 4000 is 8000 ms old and kept, leaving 2.
        while (failureTimes.isNotEmpty() && now - failureTimes.first() > windowMs){
            failureTimes.removeFirst()
        }

        DnsHookConfig.record(failureTimes.toString())

        NetLog.log("Primary状态收到网络错误，当前${failureTimes.size}次")

        // Reported whenever the count lands exactly one below the threshold.
        if (failureTimes.size == failureThreshold - 1) {
            NetworkStateMachineManager.reporter?.reportEvent("状态机临近切换阈值数目统计",
                mapOf(
                    "machine_id" to machineId,
                )
            )
        }

        if (failureTimes.size >= failureThreshold){
            triggerFailover()
            // Cleared right after requesting failover, so later failures start a new count instead
            // of posting again on each one.
            failureTimes.clear()
        }
    }

    /**
     * 重置错误次数
     */
    private fun clearFailures(){
        if (failureTimes.isNotEmpty()){
            NetLog.log("Primary网络错误reset")
        }
        failureTimes.clear()
        DnsHookConfig.record(failureTimes.toString())
    }

    private fun triggerFailover(){
        switchToFailover()
    }

}
