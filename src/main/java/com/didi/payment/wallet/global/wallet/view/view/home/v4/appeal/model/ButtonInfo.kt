/*
 * Serializable label and link target for one appeal button.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model

import java.io.Serializable

data class ButtonInfo(
    var text: String? = null,
    var linkUrl: String? = null
) : Serializable
