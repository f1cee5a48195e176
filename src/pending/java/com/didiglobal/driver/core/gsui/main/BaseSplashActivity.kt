/*
 * Runs a background task that reads the Omega id and hands it to both the analytics upload service
 * and BenefitsUtil. It also clears the inherited interceptLaunch flag once the base onCreate has
 * run.
 */
package com.didiglobal.driver.core.gsui.main

import android.os.Bundle
import app.bridge.AnalyticsApi
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.sched.ScheduleHelper
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.omega.sdk.OmegaSDK
import com.didiglobal.driver.core.app.base.RawActivity
import com.didiglobal.driver.core.support.util.BenefitsUtil

open class BaseSplashActivity : RawActivity() {

    /**
     * Resolved once per activity instance through ServiceLoader. The cast throws if the provider
     * is not an AnalyticsApi.
     */
    private val customerIdService: AnalyticsApi = ServiceLoader.create(AnalyticsApi::class.java).provider as AnalyticsApi

    fun uploadCustomerId() {
        val runnable = Runnable {
            // If getOmegaIdSafety throws, this initial value is passed to both receivers
            // unchanged, so the upload is still scheduled.
            var customerId: String? = ""
            try {
                customerId = OmegaSDK.getOmegaIdSafety()
            } catch (e: Exception) {
                // not intend to do anything
            }
            customerIdService.delayUploadCustomerId(DriverApplication.getInstance(), customerId)
            BenefitsUtil.setOmegaId(customerId)
        }
        ScheduleHelper.getInstance().execute(runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interceptLaunch = false
    }


}
