/*
 * Gson-mapped error payload with a code, a title, detail text and an optional button whose type is
 * Ok or Retry.
 */
package global.didi.pay.threeds.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ThreeDSError : Serializable {

    @SerializedName("err_btn")
    var errBtn: ThreeDSErrorBtn? = null

    @SerializedName("err_code")
    var errCode: String? = null

    @SerializedName("err_detail")
    var errDetail: String? = null

    @SerializedName("err_title")
    var errTitle: String? = null

    class ThreeDSErrorBtn : Serializable {

        @SerializedName("type")
        var type: String?="Ok"

        @SerializedName("content")
        var content: String? = null

        companion object {
            const val TYPE_OK = "Ok"
            const val TYPE_RETRY = "Retry"
        }
    }
}
