/*
 * The cashback part of a boleto order request: the cashback activity and the amount it pays back,
 * in cents; left empty when the payment earns none.
 */
package com.didi.payment.utilities.resp

import java.io.Serializable

class CsOrderCashbackModel : Serializable {
    var activityId: String? = null
    var cashbackAmount: Int = 0
}
