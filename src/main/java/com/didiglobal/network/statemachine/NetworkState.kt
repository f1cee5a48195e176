/*
 * The states of a network state machine: PRIMARY serves the primary IPs, FAILOVER the backup
 * IPs, and RECOVERY keeps the backup IPs while it probes the primary ones.
 */
package com.didiglobal.network.statemachine

enum class NetworkState {
    PRIMARY,
    FAILOVER,
    RECOVERY
}
