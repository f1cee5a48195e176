/*
 * Fields every wallet server response carries: errno (0 on success) and errmsg.
 */
package com.didi.payment.commonsdk.net

import java.io.Serializable

open class WBaseResp : Serializable {
    @JvmField
    var errno: Int = 0

    @JvmField
    var errmsg: String? = null
}
