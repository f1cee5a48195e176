/*
 * Gson model of the getConfig response, which holds a home page version and four tab URLs.
 * ConfigLoader copies these values into ImConfig.
 */
package com.didiglobal.fleet.tnet.model

import com.google.gson.annotations.SerializedName
import com.garvidor.didi.tnet.NBaseResponse
import java.io.Serializable

class NConfig: NBaseResponse(), Serializable {

    @SerializedName("data")
    var data: ConfigData? = null

    class ConfigData {
        @SerializedName("homepage_version")
        var homePageVersion: Float? = null
        @SerializedName("tab")
        var tab: TabConfig2? = null
    }

    /**
     * Keys absent from the JSON keep the empty-string initial values; an explicit JSON null sets
     * them to null.
     */
    class TabConfig2 {
        @SerializedName("home_url")
        val homeUrl: String? = ""
        @SerializedName("driver_url")
        val driverUrl: String? = ""
        @SerializedName("car_url")
        val carUrl: String? = ""
        @SerializedName("profile_url")
        val profileUrl: String? = ""
    }
}
