/*
 * Generic response wrapper whose error fields accept either key casing. errno stays -1 when
 * absent, and data holds the typed payload.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardVerifyBaseResponse<T : Any> : Serializable {
    @SerializedName(value = "errNo", alternate = ["errno"])
    val errno: Int = -1

    @SerializedName(value = "errMsg", alternate = ["errmsg"])
    val errmsg: String? = null

    val data: T? = null

}
