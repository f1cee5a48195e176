/*
 * Runs a background task that reads the Omega id and hands it to both the analytics upload service
 * and BenefitsUtil. It also clears the inherited needCheckLogin flag once the base onCreate has
 * run.
 */
package com.didiglobal.driver.core.gsui.main

import android.os.Bundle
import app.bridge.AnalyticsApi
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.sched.ScheduleHelper
import com.didichuxing.driver.sdk.util.DriverSdkUtils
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

    /**
     * Whether the driver SDK's deferred start-up has run (DriverSdkUtils.initialize).
     */
    protected val hasInitialized: Boolean
        get() = DriverSdkUtils.hasInitialized()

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
        needCheckLogin = false
    }


}
