/*
 * Base for the network machine states. onEnter stores the state name under "machine_state" and
 * records the entry second. onExit reports a transition event with the stay length. onEvent does
 * nothing unless overridden. Subclasses must call super so the entry time is set before exit.
 */
package com.didiglobal.network.statemachine.state

import com.didiglobal.network.statemachine.NetworkState
import com.didiglobal.network.statemachine.NetworkStateMachineManager
import com.didiglobal.network.statemachine.event.StateFlowEvent
import hostip.StateModel
import support.SwitchConfig

/**
 * 状态基类，定义`onEnter()/onExit()/onEvent()`接口，统一状态切换埋点
 */
abstract class BaseState(machineUUID: String) {
    val machineId : String = machineUUID

    var model = StateModel()


    /**
     * Seconds since the epoch, set by onEnter; null until the first entry.
     */
    private var enterTime: Long? = null

    abstract fun getNetworkState(): NetworkState

    open fun onEnter() {
        SwitchConfig.putString("machine_state" , getNetworkState().name)
        enterTime = System.currentTimeMillis() / 1000
    }

    open fun onExit(targetState: NetworkState) {
        val end = System.currentTimeMillis() / 1000
        // If onExit runs before any onEnter, the start comes from the stored "state_start_time",
        // defaulting to end, which gives a zero stay.
        val start = enterTime ?: SwitchConfig.getLong("state_start_time" , end)

        val duration = end - start

        NetworkStateMachineManager.reporter?.reportEvent(
            "${getNetworkState().name}状态下进行切换",
            mapOf(
                "machine_id" to model.machineId,
                "next_machine_state" to targetState.name,
                "state_start_time" to start,
                "state_end_time" to end,
                "stay_time" to duration
            )
        )
    }

    open fun onEvent(event: StateFlowEvent) {}
}
