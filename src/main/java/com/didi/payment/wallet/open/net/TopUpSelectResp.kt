/*
 * Answer of the top-up entry query: the link of the top-up page to open, or none, in which case
 * the caller opens its own page with the given version.
 */
package com.didi.payment.wallet.open.net

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

class TopUpSelectResp : WBaseResp() {
    var data: Data? = null

    data class Data(
        var topUpLink: String? = null,
        var newVersion: Int? = null
    ) : Serializable
}
