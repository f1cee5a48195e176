/*
 * Supplies the default colors CalendarView uses when an XML color attribute is absent; an
 * implementation loaded through UrlRouter can override any of them, and the selected and
 * current-day colors default to the shared fintech background color.
 */
package com.didi.payment.wallet_ui.calendar

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils

interface ICalendarConfig {
    @ColorInt
    fun getDayEnableTextColor(): Int {
        return Color.BLACK
    }

    @ColorInt
    fun getDayDisabledTextColor(): Int {
        return Color.parseColor("#FFD4D7D9")
    }

    @ColorInt
    fun getDaySelectedTextColor(): Int {
        return Color.WHITE
    }

    @ColorInt
    fun getDaySelectedBackgroundColor(): Int {
        return UiUtils.getFintechBgColor()
    }

    @ColorInt
    fun getDayCurTextColor(): Int {
        return UiUtils.getFintechBgColor()
    }

    @ColorInt
    fun getDayCurBgColor(): Int {
        return UiUtils.getFintechBgColor()
    }
}
