/*
 * Holds 3DS channel data read from JSON by Gson, and is Serializable so it can be passed whole.
 */
package global.didi.pay.threeds.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThreedsChannelInfo(
    var jwt: String?,
    var refId: String?,
    @SerializedName("directoryServerID")
    var directoryServerID: String?,
    @SerializedName("messageVersion")
    var messageVersion: String?,
    @SerializedName("threeDSMethodUrl")
    var threeDSMethodUrl: String?,
    @SerializedName("threeDSServerTransID")
    var threeDSServerTransID: String?,
    @SerializedName("acsRefNumber")
    var acsRefNumber: String?,
    @SerializedName("acsSignedContent")
    var acsSignedContent: String?,
    @SerializedName("acsTransID")
    var acsTransID: String?,
) : Serializable
