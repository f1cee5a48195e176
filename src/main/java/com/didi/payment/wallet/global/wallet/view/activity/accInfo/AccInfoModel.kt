/*
 * Response wrapper that adds the account-info payload to the base response.
 */
package com.didi.payment.wallet.global.wallet.view.activity.accInfo

import com.didi.payment.commonsdk.net.WBaseResp

data class AccInfoModel(
    val data: AccInfo? = null
) : WBaseResp() {
    /** errno 0 with data present. */
    val isValid: Boolean
        get() = errno == 0 && data != null
}
