/*
 * Groups the wallet home v3 response sections: head, content, popup, floating entries and resource
 * slots.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import java.io.Serializable

/**
 * Only suspensionSection is var, so only it can be replaced after construction.
 */
data class UI(
    val headSection: HeadSection? = null,
    val contentSection: ContentSection? = null,
    val popupSection: PopupSection? = null,
    var suspensionSection: SuspensionSection? = null,

    val resourceLocationSection: ResourceLocationSection? = null,
): Serializable
