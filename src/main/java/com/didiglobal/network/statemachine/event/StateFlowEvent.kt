/*
 * Request outcomes a machine hands to its current state.
 */
package com.didiglobal.network.statemachine.event

enum class StateFlowEvent {
    NOTIFY_NETWORK_SUCCESS,
    NOTIFY_NETWORK_FAIL
}
