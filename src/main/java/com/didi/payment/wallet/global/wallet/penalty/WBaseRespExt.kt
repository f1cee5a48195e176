/*
 * Whether a plain wallet server answer (one without a payload of its own) went through: errno 0.
 * Answers with a payload (PenaltyResult, WBaseRespTemplate) have their own isValid.
 */
package com.didi.payment.wallet.global.wallet.penalty

import com.didi.payment.commonsdk.net.WBaseResp

val WBaseResp.isValid: Boolean
    get() = errno == 0
