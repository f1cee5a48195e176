/*
 * A serializable holder for a title and the banner, pop-up and suspension state lists, all
 * nullable and null by default.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

data class CommonResourceState(
    var title: String? = null,
    var bannerState: List<ResourceStateData>? = null,
    var popUpState: List<ResourceStateData>? = null,
    var suspensionState: List<ResourceStateData>? = null
) : Serializable, IData
