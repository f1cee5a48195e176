/*
 * A response model that Gson fills from the JSON key named in each SerializedName. A property
 * keeps its declared default, 0 or null, when its key is absent.
 */
package com.didiglobal.service_api.model

import com.google.gson.annotations.SerializedName
import com.garvidor.didi.tnet.NBaseResponse
import java.io.Serializable

data class NGeoReverseResponse(


    @SerializedName("area")
    var cityId : Int = 0,

    @SerializedName("location_cityid")
    var locationCityId: Int = 0,

    @SerializedName("location_country")
    var locationCountry: String? = null,

    @SerializedName("location_utc_offset")
    var locationUtcOffset: Int = 0,

    @SerializedName("location_county_id")
    var locationCountryId: String? = null,


): NBaseResponse(),Serializable{


}
