/*
 * What a fast-pay page is opened with: the product whose fast-pay settings are shown and the
 * warning to show on the channel-order page.
 */
package com.didi.global.fintech.cashier.user.model

import java.io.Serializable

class FastPayParam : Serializable {
    var productId: String? = null
    var warning: String? = null
    /** The card the order page opens with. */
    var cardNo: String? = null
    /** The channel and card picked on another page (after adding a card). */
    var channelId: Int? = null
    var cardIndex: String? = null
}
