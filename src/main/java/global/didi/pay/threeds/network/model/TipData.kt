/*
 * Pairs two non-null tip items that Gson reads from the begin and leave keys, and is Serializable.
 */
package global.didi.pay.threeds.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TipData(
    @SerializedName("begin") val begin: CardVerifyCodeTipItem,
    @SerializedName("leave") val leave: CardVerifyCodeTipItem
) : Serializable
