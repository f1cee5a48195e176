/*
 * Reply of a fintech resource request (a resource record or lookup): the server's errno and errmsg
 * and the data it returned, kept as JSON for the caller to read.
 */
package com.didi.payment.base.finResource

import com.google.gson.JsonElement
import java.io.Serializable

class FinResourceResult : Serializable {
    var errno: Int = 0
    var errmsg: String? = null
    var data: JsonElement? = null

    val isSuccess: Boolean
        get() = errno == 0
}
