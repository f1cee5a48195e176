/*
 * Holds one traffic segment: its color code and its start and end indices.
 */
package traffic2

data class SimpleTrafficStatusData(
    var startIndex: Int,
    var endIndex: Int,
    var colorType: Int
)
