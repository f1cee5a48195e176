/*
 * Declares one Boolean call on a Pix key and its RCVAtoDomainResponse. An optional callback
 * receives the origin key, account name and a done flag.
 */
package com.didi.payment.base.service.pix

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse

interface IPullVerifySdkService {
    fun judgeAndPullVerifySdk(
        pixKey: String?,
        pixKeyDetailResponse: RCVAtoDomainResponse?,
        callback: ((originPixKey: String, extAccName: String, isDone: Boolean) -> Unit)? = null
    ): Boolean
}
