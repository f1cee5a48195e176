/*
 * Error details carried in BaseData.errorData: a title, body, style, event id and the buttons to
 * show, each left null when the JSON omits it.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ErrorData : Serializable {
    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("event_id")
    var eventId: String? = null
        private set

    /**
     * Stays null rather than empty when the key is absent.
     */
    @SerializedName("buttons")
    var buttons: Array<Button>? = null
        private set

    @SerializedName("style")
    var style: String? = null
        private set

}
