/*
 * Carries a CPF status answer: display texts, a status string, an optional toast, and nested
 * success and hint page objects, all nullable and defaulting to null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class CpfStatusResult(//data
        var icon: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var button: String? = null,
        var cpfStatus: String? = null,
        var toast: String? = null,
        var successPageInfo: FeedbackResult? = null,
        var hintPageInfo: HintPageInfo? = null
) : Serializable
