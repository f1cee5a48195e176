/*
 * Unpaid-bills reply: base response fields plus an optional UnpaidBills payload.
 */
package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class BoletoUnpaidModel(val data: UnpaidBills? = null) : WBaseResp() {
    /** A reply is valid when errno is 0 and it carries data. */
    fun isValid(): Boolean = errno == 0 && data != null
}
