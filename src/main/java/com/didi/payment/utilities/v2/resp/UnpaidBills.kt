/*
 * Serializable list of UnpaidBill with a separate totalCount; nothing here derives totalCount from
 * the list size.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class UnpaidBills(val bills:List<UnpaidBill>? = null, var totalCount:Int? = null)
    : Serializable{
}
