/*
 * Date helpers that pass days as (year, zero-based month, day) triples and convert them to and
 * from epoch milliseconds in a given time zone. The boundary helpers change the receiving Calendar
 * in place, then return its time.
 */
package com.didi.payment.wallet.global.exts

import java.util.Calendar
import java.util.TimeZone

/**
 * The other fields start from the current moment, and toDayStart then resets the time to midnight.
 */
fun dateToTimeInMillis(timeZone: TimeZone, date: Triple<Int, Int, Int>): Long =
    Calendar.getInstance(timeZone).apply {
        set(Calendar.YEAR, date.first)
        set(Calendar.MONTH, date.second)
        set(Calendar.DATE, date.third)
    }.toDayStart()

fun timeInMillisToDate(timeZone: TimeZone, timeInMillis: Long): Triple<Int, Int, Int> {
    val calendar = Calendar.getInstance(timeZone)
    calendar.timeInMillis = timeInMillis
    return Triple(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
}

fun getWeekDay(date: Triple<Int, Int, Int>): Int {
    //注意周日是0
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, date.first)
    calendar.set(Calendar.MONTH, date.second)
    calendar.set(Calendar.DATE, date.third)
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6. This uses the default
    // time zone, unlike the helpers above.
    return Math.max(0, calendar[Calendar.DAY_OF_WEEK] - 1)
}

fun Calendar.toDayStart(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this.timeInMillis
}

fun Calendar.toDayEnd(): Long {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
    return this.timeInMillis
}

fun Calendar.toMonthStart(): Long {
    val firstDay = 1
    set(Calendar.DATE, firstDay)
    return toDayStart()
}

fun Calendar.toMonthEnd(): Long {
    set(Calendar.DATE, getActualMaximum(Calendar.DATE))
    return toDayEnd()
}

fun Triple<Int, Int, Int>?.isSameDay(other: Triple<Int, Int, Int>?): Boolean {
    // If either side is null the result is false, even when both are null.
    return this != null
            && other != null
            && this.first == other.first
            && this.second == other.second
            && this.third == other.third
}

fun isSameMonth(cal1: Calendar, cal2: Calendar): Boolean {
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
            && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
}
