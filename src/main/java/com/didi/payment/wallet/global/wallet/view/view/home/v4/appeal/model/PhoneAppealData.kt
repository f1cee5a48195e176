/*
 * Serializable appeal prompt content: a title, a subtitle, and optional confirm and deny buttons,
 * each held as a ButtonInfo.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model

import java.io.Serializable

data class PhoneAppealData(
    var title: String? = null,
    var subTitle: String? = null,
    var confirmButton: ButtonInfo? = null,
    var denyButton: ButtonInfo? = null
) : Serializable
