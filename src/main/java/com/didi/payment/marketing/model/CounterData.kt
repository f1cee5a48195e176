/*
 * One marketing counter of a material: the counter id, the identifier it counts for and the event
 * it counts; FinMarketingRequest reports these when the material is shown, clicked or closed.
 */
package com.didi.payment.marketing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CounterData : Serializable {
    @SerializedName("counterId")
    var counterId: String? = null

    @SerializedName("identifier")
    var identifier: String? = null

    @SerializedName("event")
    var event: String? = null
}
