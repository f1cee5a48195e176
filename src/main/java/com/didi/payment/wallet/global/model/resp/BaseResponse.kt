/*
 * A wallet answer whose payload is of type T: errno and errmsg, and the payload in data.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.commonsdk.net.WBaseResp

open class BaseResponse<T> : WBaseResp() {
    var data: T? = null
}
