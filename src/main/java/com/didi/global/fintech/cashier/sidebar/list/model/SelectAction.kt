/*
 * Gson model of what happens when a list item is selected: an action string, optional data and a
 * check for the nupay_sign action.
 */
package com.didi.global.fintech.cashier.sidebar.list.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SelectAction : Serializable {

    companion object {
        private const val ACTION_NUPAY_SIGN = "nupay_sign"
    }

    @SerializedName("action")
    val action: String? = null

    @SerializedName("actionData")
    val actionData: SelectActionData? = null

    /**
     * String.equals returns false for a null action, so a missing action never counts as a signing
     * action.
     */
    val isNupaySign: Boolean
        get() = ACTION_NUPAY_SIGN.equals(action)
}
