/*
 * Serializable order-detail pop-up button: label, highlight flag and link.
 */
package com.didi.payment.wallet.global.common

import java.io.Serializable

data class OrderDetailButtons(
    var buttonText: String? = null,
    var hightLight: Boolean? = null,
    var link: String? = null
) : Serializable {

}
