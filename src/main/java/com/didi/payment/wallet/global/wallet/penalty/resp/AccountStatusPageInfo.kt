/*
 * Serializable account status page content: an icon, header texts and an optional list of penalty
 * details.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class AccountStatusPageInfo(

    var icon: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var penaltyList: List<PenaltyDetailInfo>? = null

) : Serializable
