/*
 * Describes one button inside ErrorData, mapped from snake_case JSON keys by Gson; the setters are
 * private, so only deserialization fills these fields.
 */
package com.didiglobal.pay.valmerex.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Button : Serializable {
    @SerializedName("action")
    var action: String?=null
        private set

    @SerializedName("button_type")
    var buttonType: String?=null
        private set

    @SerializedName("event_id")
    var eventId: String?=null
        private set

    @SerializedName("nodismiss")
    private var nodismiss: Int = 0

    @SerializedName("text")
    var text: String?=null
        private set

}
