/*
 * Top-level time helpers: the device default zone, and the zone of the calendar
 * DistanceFormatterHolder returns for the current millisecond timestamp.
 */
package com.didi.payment.base.utils

import elvish.AppConfig.DistanceFormatterHolder
import java.util.Calendar
import java.util.TimeZone

fun getSystemTimeZone(): TimeZone = TimeZone.getDefault()

fun getElvishTimeZone(): TimeZone = getElvishCalendar().timeZone


fun getElvishCalendar(): Calendar = DistanceFormatterHolder.getInstance().getCalendar(
    getNowTTimeMillis()
)


fun getNowTTimeMillis() = System.currentTimeMillis()
