/*
 * A serializable holder for a title and the banner, pop-up and suspension state lists, all
 * nullable and null by default.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

data class CommonResourceState(
    var title: String? = null,
    var bannerState: MutableList<ResourceStateData>? = null,
    var popUpState: MutableList<ResourceStateData>? = null,
    var suspensionState: MutableList<ResourceStateData>? = null
) : Serializable, IData {
    /** Set to 2 by the boleto result page on a state it builds from the shared resource sections. */
    var version: Int? = null
}
