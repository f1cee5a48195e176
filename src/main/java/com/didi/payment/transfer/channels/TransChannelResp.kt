/*
 * Answer of the transfer channel query. DisableTips is the notice shown when a channel can't be
 * used: its title and text, a confirm button with its link, a cancel button and the user's KYC
 * status; it travels between pages as a Serializable extra. ChannelBean is one transfer channel,
 * named by its product line (99996 pix, 651 bank, 99998 99pay).
 */
package com.didi.payment.transfer.channels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TransChannelResp : Serializable {

    class DisableTips : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("content")
        var content: String? = null

        @SerializedName("confirm_button")
        var confirmButton: String? = null

        @SerializedName("confirm_button_link")
        var confirmLink: String? = null

        @SerializedName("cancel_button")
        var cancelButton: String? = null

        @SerializedName("user_kyc_status")
        var kycStatus: String? = null
    }

    class ChannelBean : Serializable {
        @SerializedName("product_line")
        var productLine: Int = 0
    }
}
