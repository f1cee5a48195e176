/*
 * Writes country code diagnostics to the driver log, but only in the latin region and only while a
 * remote toggle, off by default, is on.
 */
package com.didiglobal.driver.core.support.locale

import android.util.Log
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.driver.sdk.RegionUtils
import com.didichuxing.driver.sdk.log.DriverLogger

object CountryCodeLogger {

    @JvmStatic
    fun log(msg: String) {
        if (RegionUtils.isRegion("latin") && isLogEnabled()) {
            try {
                DriverLogger.getInstance().logWithTag("CountryCode", msg)
            } catch (e: Exception) {
                Log.e("CountryCode", "log2sd error:\n $msg")
            }
        }
    }

    private fun isLogEnabled() =
        ApolloClient.getToggleWithDefault("global_driver_country_code_log", false).isAllowed()

}
