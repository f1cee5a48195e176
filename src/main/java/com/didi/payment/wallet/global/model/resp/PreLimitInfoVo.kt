/*
 * Serializable per-limit info whose defaults of zero and null let it be built with no arguments.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PreLimitInfoVo(
    var perLimitQuota: Long = 0L,
    var perLimitYuan: Double = 0.0,
    var desc: String? = null,
    var link: String? = null
) : Serializable
