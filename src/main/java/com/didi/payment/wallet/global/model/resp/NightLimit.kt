/*
 * One quota of DayAndNightInfo (the day or the night limit): the amount and an optional
 * description, both empty when the server sends none.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NightLimit(
    @JvmField
    var quota: Long = 0L,
    @JvmField
    var desc: String? = null
) : Serializable
