/*
 * Answer of the boleto bill query (/api/v1/didipay/bill): the bill in data, or errno/errmsg. It is
 * valid when the server reported no error and sent a bill.
 */
package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class BoletoDetailModel(val data: BoletoDetailData? = null) : WBaseResp() {
    fun isValid(): Boolean = errno == 0 && data != null
}
