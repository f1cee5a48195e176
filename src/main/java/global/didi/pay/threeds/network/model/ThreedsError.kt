/*
 * Models an error payload that Gson reads from the err_code, err_title, err_detail and err_btn
 * fields, along with fixed codes for errors raised locally. Every type here is Serializable, so
 * the nested button serializes with its parent.
 */
package global.didi.pay.threeds.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThreedsError(
    @SerializedName("err_code")
    var errCode: String? = null,
    @SerializedName("err_title")
    var errTitle: String? = null,
    @SerializedName("err_detail")
    var errDetail: String? = null
) : Serializable {
    @SerializedName("err_btn")
    var errBtn: ThreedsErrorBtn? = null

    /**
     * Each preset sets only the code, so its title, detail and button stay null.
     */
    companion object {
        @JvmStatic
        val INIT_ERROR = ThreedsError("A1000")
        @JvmStatic
        val SDK_ERROR = ThreedsError("A1002")
        @JvmStatic
        val THREE_DS_USER_CANCEL = ThreedsError("A1003")
        @JvmStatic
        val UNKNOWN_ERROR = ThreedsError("A1005")
        @JvmStatic
        val CVV_USER_CANCEL = ThreedsError("A1007")
    }

    class ThreedsErrorBtn : Serializable {
        companion object {
            const val TYPE_OK = "Ok"
            const val TYPE_RETRY = "Retry"
        }

        @SerializedName("content")
        var content: String? = null

        /**
         * Stays Ok when the JSON omits type, because Gson builds this class through its no-arg
         * constructor and so runs this initializer.
         */
        @SerializedName("type")
        var type: String? = TYPE_OK

    }
}
