/*
 * One row of the fast-pay order list: a title row (title), a pay channel or the add-card row
 * (display, icon, availability, card and channel ids) and the weight that orders the channels.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import java.io.Serializable

data class FastPayOrderItem(
    var type: ItemViewFactory.Type = ItemViewFactory.Type.Pay,
    var title: String? = null,
    var display: String? = null,
    var subheadDisplay: String? = null,
    var available: Boolean? = null,
    var iconUrl: String? = null,
    var cardIndex: String? = null,
    var cardUniId: String? = null,
    var channelId: Int? = null,
    var weight: Int? = null
) : Serializable
