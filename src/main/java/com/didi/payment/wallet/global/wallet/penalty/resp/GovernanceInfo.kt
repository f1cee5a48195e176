package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

/**
 * 申罚信息
 */
data class GovernanceInfo(
    var penaltyType: String? = null,
    var status: Int? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var penaltyPageList: List<PenaltyPage>? = null,
    var governanceId: String? = null,
    var externalId: String? = null
) : Serializable
