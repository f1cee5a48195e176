/*
 * Describes one home region: its entrance link info, title, type and the cards it contains.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo

import java.io.Serializable

data class RegionInfo(
    val entrance: TextInfo? = null,
    val info: MutableList<CardInfo>? = null,
    val regionTitle: String? = null,
    val regionType: String? = null
):Serializable
