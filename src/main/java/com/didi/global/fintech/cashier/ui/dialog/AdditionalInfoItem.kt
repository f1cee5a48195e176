/*
 * Serializable row of an optional left message and amount; hasLeftMessage is false when the
 * message is null or empty.
 */
package com.didi.global.fintech.cashier.ui.dialog

import java.io.Serializable

data class AdditionalInfoItem(
    var leftMessage: String? = null,
    var amount: String? = null
) : Serializable {
    fun hasLeftMessage(): Boolean {
        return !this.leftMessage.isNullOrEmpty()
    }
}
