/*
 * Gives static entry points that look up KYC implementations through UrlRouter on every call and
 * forward to them. It also holds shared key constants for KYC extras and results.
 */
package com.didi.payment.base.service.kyc

import android.app.Activity
import android.os.Bundle
import router.UrlRouter

object KycServiceBase {

    const val KYC_EXTRA_DATA = "kyc_extra_data"

    const val KYC_HERMES_SESSION_VALUE = "hermes_session"

    const val KYC_CALLBACK_ERROR_CODE = "kyc_callback_errno"

    const val KYC_CAF_CHOOSE_TYPE = "caf_choose_type"

    const val KYC_TASK_ID_VALUE = "task_id"

    const val KYC_RESOURCE_ID_VALUE = "kyc_resource_id"

    /**
     * @param callback is optional, add it if you want to receive the result from the kyc center
     */
    @JvmStatic
    fun goKycCenter(activity: Activity, extras: Bundle, callback: KycSignListener? = null) {
        val option = UrlRouter.service(IKycServiceBase::class.java).get()
        // If no IKycServiceBase is registered, nothing happens and the callback is never invoked.
        option?.goKycCenter(activity, extras, callback)
    }

    @JvmStatic
    fun trackEvent(url: String, status: String) {
        val omega = UrlRouter.service(IKycOmegaService::class.java).get()
        // Tracking is likewise skipped when no IKycOmegaService is registered.
        omega?.kycOmega(url, status)
    }
}
