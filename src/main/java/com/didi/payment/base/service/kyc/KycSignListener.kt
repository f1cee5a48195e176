/*
 * Receives the KYC center's result: params carries kyc_callback_errno, task_id and
 * hermes_session.
 */
package com.didi.payment.base.service.kyc

import android.os.Bundle

interface KycSignListener {
    fun finish(params: Bundle)
}
