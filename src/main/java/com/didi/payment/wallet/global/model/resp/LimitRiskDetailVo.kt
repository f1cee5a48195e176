/*
 * Describes a risk limit: a quota that defaults to 0, plus an optional description, link and
 * button text, each exposed to Java as a plain field.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class LimitRiskDetailVo(
        @JvmField
        var riskLimitQuota: Long = 0L,
        @JvmField
        var description: String? = null,
        @JvmField
        var link: String? = null,
        @JvmField
        var payButtonText: String? = null
): Serializable
