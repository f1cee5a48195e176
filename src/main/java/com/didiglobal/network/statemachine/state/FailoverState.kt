/*
 * While the machine is in FAILOVER, requests use the backup IPs. onEnter starts a timer that,
 * after DnsConfig.failoverSeconds, posts FAILOVER_TO_RECOVERY so the primary IPs get probed;
 * onExit cancels it. Request outcomes are not counted here.
 */
package com.didiglobal.network.statemachine.state

import com.didiglobal.network.statemachine.NetworkState
import com.didiglobal.network.statemachine.NetworkStateMachineManager
import com.didiglobal.network.statemachine.event.StateMachineEvent
import dns.DnsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import support.NetLog

class FailoverState(machineUUID: String) : BaseState(machineUUID) {

    private var scope: CoroutineScope? = null

    override fun getNetworkState(): NetworkState = NetworkState.FAILOVER

    override fun onEnter() {
        super.onEnter()
        val stay = DnsConfig.failoverSeconds
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default).also {
            it.launch {
                delay(stay * 1000L)
                NetLog.log("Failover状态停留${stay}秒，开始探测主域名")
                NetworkStateMachineManager.postEvent(
                    machineId = machineId,
                    event = StateMachineEvent.FAILOVER_TO_RECOVERY,
                    reason = "备用IP使用到时，进入Recovery探测主域名"
                )
            }
        }
    }

    override fun onExit(targetState: NetworkState) {
        super.onExit(targetState)
        scope?.cancel()
        scope = null
    }
}
