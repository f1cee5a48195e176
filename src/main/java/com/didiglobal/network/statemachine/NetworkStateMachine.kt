/*
 * One network state machine: a primary and a backup IP list shared by the core domains that
 * created it and the other business domains bound to it. It starts in PRIMARY; its current state
 * gets the request outcomes (updateConnectStatus) and asks for transitions, which the manager
 * hands back through onEvent: PRIMARY -> FAILOVER -> RECOVERY -> PRIMARY. getNsmModel gives the
 * IPs requests should use now: the primary list in PRIMARY, the backup list otherwise.
 */
package com.didiglobal.network.statemachine

import com.didiglobal.network.statemachine.event.StateFlowEvent
import com.didiglobal.network.statemachine.event.StateMachineEvent
import com.didiglobal.network.statemachine.state.BaseState
import com.didiglobal.network.statemachine.state.FailoverState
import com.didiglobal.network.statemachine.state.PrimaryState
import com.didiglobal.network.statemachine.state.RecoveryState
import hostip.NsmModel
import hostip.StateModel
import java.util.concurrent.CopyOnWriteArraySet
import support.NetLog

class NetworkStateMachine(val machineId: String, primaryIps: Set<String>, backupIps: Set<String>) {

    enum class DomainType { PRIMARY, BACKUP }

    /** A short form of the id for reports. */
    val displayId: String = machineId.take(8)

    @Volatile
    var primaryList: Set<String> = primaryIps.toSet()
        private set

    @Volatile
    var backupList: Set<String> = backupIps.toSet()
        private set

    private val coreDomains = CopyOnWriteArraySet<String>()
    private val otherDomains = CopyOnWriteArraySet<String>()

    /** Times the machine has left PRIMARY for FAILOVER. */
    @Volatile
    private var changeRound = 0

    @Volatile
    private var closed = false

    @Volatile
    private var current: BaseState = enter(PrimaryState(machineId))

    private fun enter(state: BaseState): BaseState {
        state.model = StateModel(machineId, primaryList, backupList)
        state.onEnter()
        return state
    }

    private fun newState(state: NetworkState): BaseState = when (state) {
        NetworkState.PRIMARY -> PrimaryState(machineId)
        NetworkState.FAILOVER -> FailoverState(machineId)
        NetworkState.RECOVERY -> RecoveryState(machineId)
    }

    fun getState(): NetworkState = current.getNetworkState()

    fun getCurrentDomainType(): DomainType =
        if (getState() == NetworkState.PRIMARY) DomainType.PRIMARY else DomainType.BACKUP

    fun getNsmModel(): NsmModel {
        val primary = getCurrentDomainType() == DomainType.PRIMARY
        return NsmModel(
            ipList = (if (primary) primaryList else backupList).toList(),
            useMachine = 1,
            machineState = getState().name,
            machineRequestType = if (primary) 1 else 2,
            machineChangeRound = changeRound
        )
    }

    /** Hands a request outcome to the current state. */
    fun updateConnectStatus(success: Boolean) {
        if (closed) return
        current.onEvent(if (success) StateFlowEvent.NOTIFY_NETWORK_SUCCESS else StateFlowEvent.NOTIFY_NETWORK_FAIL)
    }

    /** Runs a transition if the machine is in the state the event leaves; otherwise drops it. */
    @Synchronized
    fun onEvent(event: StateMachineEvent, reason: String) {
        if (closed || current.getNetworkState() != event.from) {
            NetLog.log("状态机$displayId 忽略事件$event, 当前${current.getNetworkState()}")
            return
        }
        NetLog.log("状态机$displayId $event: $reason")
        current.onExit(event.to)
        if (event == StateMachineEvent.PRIMARY_TO_FAILOVER) {
            changeRound++
        }
        current = enter(newState(event.to))
    }

    /** New IP lists start over in PRIMARY, since the old outcomes were about the old IPs. */
    @Synchronized
    fun resetIpList(primaryIps: Set<String>, backupIps: Set<String>) {
        primaryList = primaryIps.toSet()
        backupList = backupIps.toSet()
        if (closed) return
        current.onExit(NetworkState.PRIMARY)
        current = enter(PrimaryState(machineId))
    }

    /** Stops the current state's timers and probes; the machine takes no events afterwards. */
    @Synchronized
    fun close() {
        if (closed) return
        closed = true
        current.onExit(current.getNetworkState())
    }

    fun isSameIpList(primaryIps: Set<String>, backupIps: Set<String>): Boolean =
        primaryList == primaryIps.toSet() && backupList == backupIps.toSet()

    fun containsDomain(domain: String): Boolean = containsCoreDomain(domain) || containsOtherBusinessDomain(domain)

    fun containsCoreDomain(domain: String): Boolean = domain in coreDomains

    fun containsOtherBusinessDomain(domain: String): Boolean = domain in otherDomains

    fun addCoreDomain(domain: String): Boolean = coreDomains.add(domain)

    fun removeCoreDomain(domain: String): Boolean = coreDomains.remove(domain)

    fun getCoreDomainCount(): Int = coreDomains.size

    fun addOtherBusinessDomain(domain: String): Boolean = otherDomains.add(domain)

    fun removeOtherBusinessDomain(domain: String): Boolean = otherDomains.remove(domain)
}
