/*
 * Serializable text for a hint page: title, subtitle and two button labels, each nullable and
 * defaulting to null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class HintPageInfo(
        var title: String? = null,
        var subtitle: String? = null,
        var continueButton: String? = null,
        var notNowButton: String? = null
) : Serializable
