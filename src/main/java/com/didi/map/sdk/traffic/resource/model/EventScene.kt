/*
 * Gives each scene constant a fixed integer code in value, running from 0 to 7 in declaration
 * order.
 */
package com.didi.map.sdk.traffic.resource.model

enum class EventScene(val value: Int) {
    ReportHistory(0),
    ReportCenter(1),
    TripBubble(2),
    TripIcon(3),
    TripReportMarker(4),
    HpReportMarker(5),
    MapIcon(6),
    ClickedBubble(7)
}
