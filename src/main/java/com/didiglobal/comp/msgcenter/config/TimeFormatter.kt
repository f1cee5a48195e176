/*
 * Turns nullable timestamps and counts into strings for display.
 */
package com.didiglobal.comp.msgcenter.config

interface TimeFormatter {
    fun formatTimestamp (timestamp :Long?): String

    fun formatInterval (interval :Int?): String
}
