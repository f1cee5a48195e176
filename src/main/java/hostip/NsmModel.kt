package hostip

/**
 * Immutable holder in which every field has a default, so it builds with no arguments.
 * machineRequestType defaults to 1.
 */
data class NsmModel(
        val ipList: List<String> = emptyList(),
        val useMachine: Int = 0,
        val machineState: String = "",
        val machineRequestType: Int = 1,
        val machineChangeRound: Int = 0
)
