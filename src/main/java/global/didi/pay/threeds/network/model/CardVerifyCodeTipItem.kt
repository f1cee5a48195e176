/*
 * Holds one tip item read from JSON by Gson, and is Serializable so it can be passed whole.
 */
package global.didi.pay.threeds.network.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardVerifyCodeTipItem(
        @SerializedName("title")
        var title: String?,
        @SerializedName("content")
        var content: String?,
        @SerializedName("bankContact")
        var bankContact: String?,
        @SerializedName("buttonText")
        var buttonText: String?,
) : Serializable {
    /**
     * Only the title must be non-empty, so content, bankContact and buttonText may still be null.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(title)
    }
}
