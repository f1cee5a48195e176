/*
 * Sets the wallet calendar's colors for the driver client. Only the current day's text color is
 * changed, chosen from DriverWalletButtonConfig.isBrazilClient. Every other color comes from the
 * ICalendarConfig defaults.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import com.didi.drouter.annotation.Service
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.calendar.ICalendarConfig

@Service(function = [ICalendarConfig::class])
class GoBrazilCalendarConfig : ICalendarConfig {
    @ColorInt
    override fun getDaySelectedBackgroundColor(): Int {
        return super.getDaySelectedBackgroundColor()
    }

    @ColorInt
    override fun getDayCurBgColor(): Int {
        return super.getDayCurBgColor()
    }

    /**
     * The Brazil client gets black, and any other client gets the shared fintech background color
     * from UiUtils, so the current day follows that app-wide accent.
     */
    @ColorInt
    override fun getDayCurTextColor(): Int {
        return if (DriverWalletButtonConfig.isBrazilClient){
            Color.BLACK
        }else{
            UiUtils.getFintechBgColor()
        }
    }

    @ColorInt
    override fun getDayEnableTextColor(): Int {
        return super.getDayEnableTextColor()
    }

    @ColorInt
    override fun getDaySelectedTextColor(): Int {
        return super.getDaySelectedTextColor()
    }

    @ColorInt
    override fun getDayDisabledTextColor(): Int {
        return super.getDayDisabledTextColor()
    }
}
