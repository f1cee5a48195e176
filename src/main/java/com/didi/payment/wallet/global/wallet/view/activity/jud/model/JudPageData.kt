/*
 * Carries the page's texts, icon, button label and link, and detail rows; every field may be null
 * and defaults to null.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.model

import java.io.Serializable

data class JudPageData(
    var title: String? = null,
    var icon: String? = null,
    var subTitle: String? = null,
    var button: String? = null,
    var buttonLink: String? = null,
    var info: List<DetailItem>? = null
) : Serializable
