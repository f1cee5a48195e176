/*
 * The answer to a submitted promo code: errno 0 when the code was taken, otherwise the message to
 * show under the field.
 */
package com.didi.payment.creditcard.registersign.promocode.model

import com.google.gson.annotations.SerializedName

class PromocodeExchangeResult {
    @SerializedName(value = "errno", alternate = ["errNo"])
    var errNo: Int = 0

    @SerializedName(value = "errmsg", alternate = ["errMsg"])
    var errMsg: String? = null
}
