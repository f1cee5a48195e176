/*
 * Generic envelope for a response: an error number, a message and a typed data payload such as
 * SetPwdResponse.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ValmeRexResponse<T> : Serializable {
    /**
     * Stays -1 when the JSON has no errno.
     */
    var errno: Int = -1
        private set
    /**
     * Gson fills this from either "errMsg" or "errmsg".
     */
    @SerializedName(alternate = arrayOf("errmsg"), value = "errMsg")
    var errmsg: String? = null
        private set

    var data: T? = null
        private set

}
