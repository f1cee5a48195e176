/*
 * Holds the text fields for one penalty detail, all nullable and null by default.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class PenaltyDetailInfo(
    var title: String? = null,
    var subtitle: String? = null,
    var linkUrl: String? = null,
    var status: String? = null,
    var approvalDesc: String? = null
):Serializable
