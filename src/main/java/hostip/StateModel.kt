package hostip

/**
 * Immutable holder of an id string and two string sets, all defaulting to empty.
 */
data class StateModel(
    val machineId: String = "",
    val primaryIps: Set<String> = emptySet(),
    val backupIPs: Set<String> = emptySet()
)
