/*
 * Gson-mapped, Serializable model of the drawer dialog: title, text, pageType and a list of
 * buttons, each with text, an optional link, an integer claimType and an optional toast.
 * PixCommonDialog uses claimType to choose the action and the toast flag to choose a success or
 * failure toast. Every field is nullable with a null default, so a missing JSON key gives null.
 */
package com.didi.payment.wallet.global.pix.dialog

import com.didi.payment.wallet_ui.WalletToast
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Pix Key drawer dialog info model.
 *
 * Represents the content of a drawer dialog displayed by [PixCommonDialog],
 * including title, text, and up to two action buttons.
 */
data class PixKeyPopUpInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("pageType") val pageType: String? = null,
    @SerializedName("buttons") val buttons: List<PopUpButtonInfo>? = null
) : Serializable {

    /**
     * Drawer dialog button info.
     *
     * claimType rules:
     * 0 = open linkUrl
     * 1 = portability(claim)
     * 2 = create ownership(possession)
     * 3 = cancel portability
     * 4 = cancel ownership
     * 5 = migrate out
     * 6 = confirm ownership
     * 7 = cancel binding
     */
    data class PopUpButtonInfo(
        @SerializedName("text") val text: String? = null,
        @SerializedName("linkUrl") val linkUrl: String? = null,
        @SerializedName("claimType") val claimType: Int? = null,
        @SerializedName("toast") val toast: ButtonToast? = null,
    ) : Serializable

    /**
     * Toast attached to a button, shown when that button is clicked.
     */
    data class ButtonToast(
        @SerializedName("text") val text: String? = null,
        @SerializedName("flag") val flag: Int? = null,
    ) : Serializable {
        /**
         * Shows a success toast only for flag 1; any other flag, or a null flag, shows a failure
         * toast with the same text.
         */
        fun toast() {
            flag?.let { flag->
                if (1 == flag) {
                    WalletToast.toastSuccess(text)
                } else {
                    WalletToast.toastFail(text)
                }
            }?: kotlin.run {
                WalletToast.toastFail(text)
            }
        }
    }
}
