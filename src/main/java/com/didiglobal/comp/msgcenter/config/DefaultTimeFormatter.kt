/*
 * Picks a shorter date pattern the closer a timestamp is to now, and formats counts through
 * BadgeFormatter. Both methods return an empty string for null input.
 */
package com.didiglobal.comp.msgcenter.config

import app.util3.BadgeFormatter
import app.util3.DateUtils2
import java.text.SimpleDateFormat
import java.util.Date

open class DefaultTimeFormatter : TimeFormatter {
    private val shortTimeFormat = SimpleDateFormat("HH:mm")
    private val dayTimeFormat = SimpleDateFormat("MM-dd HH:mm")
    private val fullTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * This Date and the three formatters are reused on every call, so each call changes shared
     * state.
     */
    private val date = Date()

    override fun formatTimestamp(timestamp: Long?): String {
        if (timestamp == null) {
            return ""
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            val milliSeconds = DateUtils2.unitToMillis(timestamp)
            var time: String? = null
            val days = DateUtils2.daysBetween(milliSeconds, currentTimeMillis)!!
            date.time = milliSeconds
            // Within one day of now, only hour and minute show. Otherwise the same calendar year
            // adds month and day, and an earlier year adds the year as well.
            if (days <= 1) {
                time = shortTimeFormat.format(date)
            } else if (DateUtils2.isSameYear(milliSeconds, currentTimeMillis)) {
                time = dayTimeFormat.format(date)
            } else {
                time = fullTimeFormat.format(date)
            }
            return time
        }
    }

    override fun formatInterval(number: Int?): String {
        if (number == null) {
            return ""
        } else {
            return BadgeFormatter.formatBadgeCount(number)
        }
    }
}
