/*
 * Serializable pairing of a month string with its UnpaidInfo list; both are read-only and default
 * to null.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class UnpaidBill(val month:String? = null, val boletoOrderInfoList:List<UnpaidInfo>? = null)
    : Serializable{
}
