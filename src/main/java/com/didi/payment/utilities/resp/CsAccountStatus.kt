/*
 * The wallet account's state as the boleto detail page checks it after the user comes back from
 * the KYC page: 0 not verified yet, 1 ready to pay, 2 and 3 under review.
 */
package com.didi.payment.utilities.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate
import java.io.Serializable

class CsAccountStatus : WBaseRespTemplate<CsAccountStatus.Status>() {

    class Status : Serializable {
        var status: Int? = null
    }
}
