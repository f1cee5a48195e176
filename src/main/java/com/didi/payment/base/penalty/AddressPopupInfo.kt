/*
 * Carries the popup's text, ids and button link; it is Serializable so it can travel as a router
 * extra.
 */
package com.didi.payment.base.penalty

import java.io.Serializable

data class AddressPopupInfo(
    var title: String? = null,
    var subTitle: String? = null,
    var externalId: String? = null,
    var governanceId: String? = null,
    var button: String? = null,
    var buttonLink: String? = null,
    var icon: String? = null
) : Serializable
