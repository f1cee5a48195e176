/*
 * Transitions a state asks its machine for through NetworkStateMachineManager.postEvent, each
 * from one state to the next.
 */
package com.didiglobal.network.statemachine.event

import com.didiglobal.network.statemachine.NetworkState

enum class StateMachineEvent(val from: NetworkState, val to: NetworkState) {
    PRIMARY_TO_FAILOVER(NetworkState.PRIMARY, NetworkState.FAILOVER),
    FAILOVER_TO_RECOVERY(NetworkState.FAILOVER, NetworkState.RECOVERY),
    RECOVERY_TO_PRIMARY(NetworkState.RECOVERY, NetworkState.PRIMARY)
}
