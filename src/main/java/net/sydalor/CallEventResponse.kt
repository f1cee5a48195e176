/*
 * A Gson-mapped reply with errno and errmsg, both nullable and private to the class.
 */
package net.sydalor

import com.google.gson.annotations.SerializedName

data class CallEventResponse(
    @SerializedName("errmsg")
    private val errmsg: String?,

    @SerializedName("errno")
    private val errno: Int?,
)
