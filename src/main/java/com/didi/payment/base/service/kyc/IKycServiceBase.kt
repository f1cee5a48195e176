/*
 * Opens the KYC center from an activity with the task extras; the listener, when given, gets the
 * result.
 */
package com.didi.payment.base.service.kyc

import android.app.Activity
import android.os.Bundle

interface IKycServiceBase {
    fun goKycCenter(activity: Activity, extras: Bundle, callback: KycSignListener?)
}
