/*
 * Common base for response bodies: a status string plus optional error details, both filled by
 * Gson.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseData : Serializable {

    var status :String =""
        private set

    @SerializedName("error_data")
    var errorData :ErrorData ?= null
        private set

    /**
     * Exact, case-sensitive match, so any other status, including an unset one, reads as failure.
     */
    val isSuccess : Boolean
        get() = "success" == status

}
