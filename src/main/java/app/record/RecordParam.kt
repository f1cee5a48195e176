/*
 * Mutable record holding an order id with its start and end times.
 */
package app.record

data class RecordParam(
    var orderId: String,
    var startTime: Long,
    var endTime: Long
)
