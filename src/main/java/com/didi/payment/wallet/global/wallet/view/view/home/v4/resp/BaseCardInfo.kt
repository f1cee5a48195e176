/*
 * A home card whose JSON data has been parsed into a card-specific type T, next to the card's
 * function component, type key and region, as copied from the CardInfo it was built from.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import java.io.Serializable

data class BaseCardInfo<T>(
    val data: T? = null,
    val functionComponent: FunctionComponent? = null,
    val type: String? = null,
    var regionInfo: RegionInfo? = null,
) : Serializable
