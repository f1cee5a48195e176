/*
 * Build settings of the payment base: debug mode is on when the app is built debuggable.
 * Without an application context it counts as off, so release-only guards (such as blocking
 * screenshots) stay in force.
 */
package com.didi.payment.base.utils

import android.content.pm.ApplicationInfo
import com.didi.payment.base.exts.ApplicationContextProvider

object PayBaseConfigUtil {

    @JvmStatic
    fun isDebugMode(): Boolean {
        val context = ApplicationContextProvider.getContextOrNull() ?: return false
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
