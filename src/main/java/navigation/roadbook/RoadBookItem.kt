/*
 * Immutable road-book entry with data-class value equality and copy.
 */
package navigation.roadbook

data class RoadBookItem(
    val intersectionCode: Int,
    val disLeft: Int,
    val outRoadName: String,
    val orderStage: Int
)
