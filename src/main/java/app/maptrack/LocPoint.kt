package app.maptrack

/**
 *  Classname：LocPoint
 */
data class LocPoint(
    val latitude: Double,
    val longitude: Double,
    val speed: Double,
    val source: String,
    val accuracy: Float,
    val bearing: Float,
    val timestamp: Long,
    val isMatchedSuccess: Boolean
)
