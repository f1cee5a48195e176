/*
 * Transfer-amount tip bridge: clicking is always disabled, and the warning text comes from a
 * localized string resource.
 */
package com.didi.payment.diff_driver

import android.content.Context
import com.pribeno.diff_base.R
import app.webcontainer.WebContainerBase

class DriverTransferAmountTip : WebContainerBase {
    fun isEnableClick(): Boolean {
        return false
    }

    fun getWarningMsg(context: Context?): String {
        // A null context yields an empty string instead of a message.
        return context?.getString(R.string.GRider_optimization_Shortfall_ajoF)?:""
    }
}
