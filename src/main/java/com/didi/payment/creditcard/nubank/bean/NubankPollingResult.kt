/*
 * Carries one poll outcome together with the count of polls so far and the allowed maximum.
 */
package com.didi.payment.creditcard.nubank.bean

import com.didi.payment.creditcard.global.model.bean.PollResult
import java.io.Serializable

data class NubankPollingResult(
    var pollResult: PollResult? = null,
    var pollingTimes: Int? = null,
    var maxTimes: Int? = null) : Serializable
