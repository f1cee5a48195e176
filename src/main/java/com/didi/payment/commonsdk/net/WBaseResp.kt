/*
 * Fields every wallet server response carries: errno (0 on success) and errmsg. onRequestFail
 * turns a response into the one a page shows when the request itself failed: errno -1 and the
 * network-error text.
 */
package com.didi.payment.commonsdk.net

import com.didi.payment.base.core.R
import com.didi.payment.base.exts.ApplicationContextProvider
import java.io.Serializable

open class WBaseResp : Serializable {
    @JvmField
    var errno: Int = 0

    @JvmField
    var errmsg: String? = null

    fun onRequestFail(): WBaseResp {
        errno = -1
        errmsg = ApplicationContextProvider.getContextOrNull()?.getString(R.string.pay_base_network_error)
        return this
    }
}
